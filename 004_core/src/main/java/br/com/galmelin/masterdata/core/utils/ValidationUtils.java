/*
 * Runs Bean Validation on an object and either returns true or throws MasterDataServiceException
 * whose message lists every violation message, one per line. Every public method goes through
 * validate, which rebuilds the shared static builder sb; they are synchronized so that one
 * caller's messages are not replaced by another's between validate and sb.toString(). Non-batch
 * checks reuse one lazily built factory, while batch checks build a new factory on each call.
 */
package br.com.galmelin.masterdata.core.utils;

import br.com.galmelin.masterdata.core.exception.MasterDataServiceException;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.validation.ValidatorFactory;

public final class ValidationUtils {

    private ValidationUtils() {
    }

    /**
     * Builds the default factory on first use and reuses it afterward; it is only reached from
     * synchronized callers.
     */
    private static ValidatorFactory getInstance() {
        if (validatorFactory == null) {
            validatorFactory = Validation.buildDefaultValidatorFactory();
        }
        return validatorFactory;
    }

    public static synchronized boolean isObjectValid(Object object) throws MasterDataServiceException {
        if (validate(object, false).isEmpty()) {
            return true;
        } else
            throw new MasterDataServiceException(sb.toString());
    }

    public static synchronized boolean isObjectValidBatch(Object object) throws MasterDataServiceException {
        if (validate(object, true).isEmpty()) {
            return true;
        } else
            throw new MasterDataServiceException(sb.toString());
    }

    /**
     * Returns the collected messages without throwing; an empty string means the object had no
     * violations.
     */
    public static synchronized String objectViolations(Object object) throws MasterDataServiceException {
        validate(object, false);
        return sb.toString();
    }

    private static Set<ConstraintViolation<Object>> validate(Object object, Boolean isBatch) {
        sb = new StringBuilder();
        Validator validator = null;
        if (isBatch) {
            validator =
                Validation
                    .buildDefaultValidatorFactory()
                    .getValidator();
        } else {
            validator =
                getInstance()
                    .getValidator();
        }
        Set<ConstraintViolation<Object>> violations =
            validator
                .validate(object);
        for (ConstraintViolation<Object> constraintViolation : violations) {
            sb.append(constraintViolation
                .getMessage()
                .concat(System.getProperty("line.separator")));
        }
        return violations;
    }

    private static StringBuilder sb = new StringBuilder();
    private static ValidatorFactory validatorFactory;

}
