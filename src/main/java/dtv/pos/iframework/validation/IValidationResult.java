package dtv.pos.iframework.validation;

import dtv.i18n.IFormattable;

/**
 * The outcome of a validation.
 */
public interface IValidationResult {

    /** @return the message that tells the outcome */
    IFormattable getMessage();
}
