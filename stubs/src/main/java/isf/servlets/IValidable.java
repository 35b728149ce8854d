// Stand-in for the isf framework's IValidable (no registry serves isf).
package isf.servlets;

/** A request or result that can check its mandatory fields and value formats. */
public interface IValidable {

	void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException;
}
