/*
 * Declares a read-only request with a reference date and a list of submercado codes. The root
 * appends one DateTime variable and one list child, keeping a separate offset for each kind.
 * getReferenceDate reads the date by its simple offset, and getListSubmercado returns instance 0
 * of the list. The list gives a count and indexed Submercado entries, each with one String codigo.
 * These classes use ExchangeStructure2 and StructureArrangerNudeImpl2 instead of the base types of
 * the other request.
 */
package com.cydenex.ocen.bdi.ig.servlets;

public interface ICenBdiIgReportOnsRequest extends isf.servlets.Request, isf.servlets.IValidable
{
	public ListSubmercado getListSubmercado() throws isf.servlets.InvalidRequest;
	public java.util.Date getReferenceDate() throws isf.servlets.InvalidRequest;

public class __CenBdiIgReportOns__ extends isf.servlets.ExchangeStructure2
{
	/**
	 * Simple and complex definitions are appended to separate sequences, so each kind keeps its
	 * own offset; both getters use +0 because each sequence holds one entry here.
	 */
	private int nInitialSimpleDefinition;
	private int nInitialComplexDefinition;
	protected __CenBdiIgReportOns__(String strName, boolean bRepeatable, boolean bMandatory) {
		// Unlike the ExchangeStructure classes, this base receives name, bRepeatable and
		// bMandatory in the same order as the parameters.
		super(strName, bRepeatable, bMandatory);
		isf.servlets.ExchangeVariable[] simpleDefinitions = {
			new isf.servlets.ExchangeVariable_DateTime("referenceDate", "Reference date to generate fichero", true),
		};
		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		isf.servlets.ExchangeStructure[] complexDefinitions = {
			new ListSubmercado(),
		};
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

	}
	public __CenBdiIgReportOns__() {
		this("CenBdiIgReportOns", false, false)	;
		writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
	}
	public ListSubmercado getListSubmercado() throws isf.servlets.InvalidRequest {
		return (ListSubmercado) ((ListSubmercado)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
	}
	public java.util.Date getReferenceDate() throws isf.servlets.InvalidRequest {
		// The cast to java.util.Date matches the ExchangeVariable_DateTime registered at this
		// slot.
		return (java.util.Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
	}
} // End of __CenBdiIgReportOns__.


public static class ListSubmercado extends isf.servlets.ExchangeStructure2
{
	private int nInitialComplexDefinition;
	protected ListSubmercado(String strName, boolean bRepeatable, boolean bMandatory) {
		super(strName, bRepeatable, bMandatory);
		isf.servlets.ExchangeStructure[] complexDefinitions = {
			new Submercado(),
		};
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

	}
	public ListSubmercado() {
		// Traced: bRepeatable is false and bMandatory is true, and both pass unchanged to
		// ExchangeStructure2.
		this("ListSubmercado", false, true)	;
		writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
	}
	public int getSubmercadoCount() throws isf.servlets.InvalidRequest {
		return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
	}
	/**
	 * Valid n runs from 0 to getSubmercadoCount() minus 1; every entry comes from the same child
	 * at offset +0.
	 */
	public Submercado getSubmercado(int n) throws isf.servlets.InvalidRequest {
		return (Submercado) ((Submercado)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n));
	}
	public static class Submercado extends isf.servlets.ExchangeStructure2
	{
		private int nInitialSimpleDefinition;
		protected Submercado(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			isf.servlets.ExchangeVariable[] simpleDefinitions = {
				new isf.servlets.ExchangeVariable_String("codigo", "Codigo del Submercado", true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

		}
		public Submercado() {
			// bRepeatable is true and bMandatory is false, the reverse of ListSubmercado's flags.
			this("Submercado", true, false)	;
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}
		public String getCodigo() throws isf.servlets.InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}
	} // End of Submercado.

} // End of ListSubmercado.


} // End of ICenBdiIgReportOnsRequest.
