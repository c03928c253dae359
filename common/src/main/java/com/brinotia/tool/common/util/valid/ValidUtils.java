/*
 * Validates an object against its constraint annotations with one shared default validator.
 */
package com.brinotia.tool.common.util.valid;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.ValidationException;
import javax.validation.Validator;

/**
 * 参数校验：按对象字段上的约束注解校验，违反约束时抛出带该约束提示信息的异常
 */
public class ValidUtils {

    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    public static void valid(Object object) {
        Set<ConstraintViolation<Object>> violations = VALIDATOR.validate(object);
        if (!violations.isEmpty()) {
            // Only one violation is reported; when several constraints fail, which message appears
            // depends on the set's iteration order.
            throw new ValidationException(violations.iterator().next().getMessage());
        }
    }

    private ValidUtils() {}
}
