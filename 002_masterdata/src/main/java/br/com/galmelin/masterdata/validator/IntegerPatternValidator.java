/*
 * Checks Integer values against the regular expression and flags given in IntegerPattern by
 * matching the number's decimal text, and initialize must compile the pattern before isValid uses
 * it.
 */
package br.com.galmelin.masterdata.validator;

import br.com.galmelin.masterdata.annotation.IntegerPattern;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Implementa o interpretador de {@link IntegerPattern}
 *  
 */
public class IntegerPatternValidator implements ConstraintValidator<IntegerPattern, Integer> {

  private Pattern pattern;

  @Override
  public void initialize(IntegerPattern parameters) {
    try {
      pattern = Pattern.compile(parameters.regex(), parameters.flags());
    } catch (PatternSyntaxException e) {
      // A bad expression surfaces as IllegalArgumentException, keeping the cause.
      throw new IllegalArgumentException("Expressao Regular Invalida.", e);
    }
  }

  @Override
  public boolean isValid(Integer value, ConstraintValidatorContext context) {
    if (value == null) {
      // Null counts as valid here.
      return true;
    }
    
    String string = value.toString();
    Matcher matcher = pattern.matcher(string);
    // matches() needs the whole text to match, so with "\\d+" the value -12 ("-12") fails.
    return matcher.matches();
  }

}
