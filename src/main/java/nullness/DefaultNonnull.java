/*
 * Type-level annotation that, through TypeQualifierDefault, makes the fields, method returns and
 * parameters of an annotated class Nonnull by default for nullness checkers; it is kept at
 * runtime.
 */
package nullness;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.Nonnull;
import javax.annotation.meta.TypeQualifierDefault;

import com.google.common.annotations.GwtCompatible;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@TypeQualifierDefault({ ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
@GwtCompatible
@Nonnull
public @interface DefaultNonnull{
}
