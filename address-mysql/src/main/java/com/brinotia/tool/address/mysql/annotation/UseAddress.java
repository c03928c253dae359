/*
 * Putting this marker on a configuration class makes Spring import AddressRegister, which brings
 * in this module's mappers and components.
 */
package com.brinotia.tool.address.mysql.annotation;

import com.brinotia.tool.address.mysql.config.AddressRegister;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Documented
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Import({AddressRegister.class})
public @interface UseAddress {
}
