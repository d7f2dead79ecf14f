package br.com.galmelin.masterdata.annotation;

import static java.lang.annotation.ElementType.ANNOTATION_TYPE;
import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

import br.com.galmelin.masterdata.validator.IntegerPatternValidator;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

/**
 * O valor inteiro, escrito em decimal, deve casar inteiro com a expressão regular {@link #regex()}.
 * Um valor nulo é válido.
 */
@Documented
@Constraint(validatedBy = IntegerPatternValidator.class)
@Target({ FIELD, METHOD, ANNOTATION_TYPE })
@Retention(RUNTIME)
public @interface IntegerPattern {

	String regex();

	/** Flags de {@link java.util.regex.Pattern#compile(String, int)}. */
	int flags() default 0;

	String message() default "Valor inválido";

	Class<?>[] groups() default {};

	Class<? extends Payload>[] payload() default {};
}
