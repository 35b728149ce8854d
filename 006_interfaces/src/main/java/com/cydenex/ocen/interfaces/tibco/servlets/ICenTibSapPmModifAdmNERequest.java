/*
 * Reads the fields of an incoming modification request, built as a wrapper structure around one
 * SapPmModifAdmNE record of eight named fields. The wrapper registers a single record template as
 * its complex definition. The record registers its fields in a fixed array order, and each getter
 * reads at the returned base index plus its position. The only date-time field, FecHorAct, passes
 * through a time-zone converter using the user id of the session held for the current thread, and
 * each exists method reports false instead of throwing InvalidRequest.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

public interface ICenTibSapPmModifAdmNERequest extends isf.servlets.Request, isf.servlets.IValidable {
    public static class __CenTibSapPmModifAdmNE__ extends isf.servlets.ExchangeStructure3 {
	/**
	 * Base index of the one child definition; getSapPmModifAdmNE reads offset 0 from it.
	 */
	private int nInitialComplexDefinition;
	/**
	 * Per-thread session; getFecHorAct reads the one of its thread.
	 */
	static final ThreadLocal<isf.servlets.Session> SESSION = new ThreadLocal<isf.servlets.Session>() {
		// A thread with no prior writeSession gets a new Session from here, which getFecHorAct
		// then uses.
		protected isf.servlets.Session initialValue() {
		    return new isf.servlets.Session();
		}
	    };

	protected __CenTibSapPmModifAdmNE__(String strName, boolean bRepeatable, boolean bMandatory) {
	    super(strName, bRepeatable, bMandatory);
	    isf.servlets.ExchangeStructure[] complexDefinitions = {new ICenTibSapPmModifAdmNERequest.SapPmModifAdmNE() };
	    // Later reads add their offset to this returned index.
	    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	}

	public __CenTibSapPmModifAdmNE__() {
	    this("CenTibSapPmModifAdmNE", false, false);
	    // The arranger is installed only here, after the child definition is registered.
	    writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
	}

	/**
	 * Sets the session of the calling thread, including for instances already built.
	 */
	void writeSession(isf.servlets.Session session) { SESSION.set(session); }
	/**
	 * Reads the calling thread's session; the result is the same for every instance on that
	 * thread.
	 */
	isf.servlets.Session readSession() { return SESSION.get(); }

	//"SapPmModifAdmNE" element.
	public ICenTibSapPmModifAdmNERequest.SapPmModifAdmNE getSapPmModifAdmNE()
	    throws isf.servlets.InvalidRequest
	{
	    // Takes instance 0 of the only child definition and casts it to the record type built in
	    // the constructor.
	    return ((ICenTibSapPmModifAdmNERequest.SapPmModifAdmNE)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
	}

	/**
	 * False covers both a missing record and an InvalidRequest.
	 */
	public boolean existsSapPmModifAdmNE() {
	    try {
		return (getSapPmModifAdmNE() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}
    }

    public static class SapPmModifAdmNE extends isf.servlets.ExchangeStructure3 {
	private int nInitialSimpleDefinition;

	protected SapPmModifAdmNE(String strName, boolean bRepeatable, boolean bMandatory) {
	    super(strName, bRepeatable, bMandatory);
	    // Positions run 0 to 7: FecHorAct at 1, DesSystem at 6 as the only entry built with two
	    // arguments, and IdocNumber last at 7. Moving an entry breaks the hard-coded offsets in
	    // the getters.
	    isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
				new isf.servlets.ExchangeVariable_String("CodAnomaliaSAP","",true),
		new isf.servlets.ExchangeVariable_DateTime("FecHorAct","",true),
		new isf.servlets.ExchangeVariable_String("CodExito","",true),
		new isf.servlets.ExchangeVariable_String("DesExito","",true),
		new isf.servlets.ExchangeVariable_String("SapSystem","",true),
		new isf.servlets.ExchangeVariable_String("SapClient","",true),
		new isf.servlets.ExchangeVariable_String("DesSystem",""),
		new isf.servlets.ExchangeVariable_String("IdocNumber","",true)
	    };
	    // If this returns 4, CodAnomaliaSAP is read at index 4 and IdocNumber at index 11.
	    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	}

	public SapPmModifAdmNE() {
	    this("SapPmModifAdmNE", false, false);
	    writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
	}

	//"CodAnomaliaSAP" element.
	public java.lang.String getCodAnomaliaSAP()
	    throws isf.servlets.InvalidRequest
	{
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
	}

	public boolean existsCodAnomaliaSAP() {
	    try {
		return (getCodAnomaliaSAP() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	/**
	 * The value is converted to server time with the user id from this thread's session, not
	 * from this instance.
	 */
	public java.util.Date getFecHorAct()
	    throws isf.servlets.InvalidRequest
	{
	    // The raw Date at position 1 and the session user id are both evaluated before the
	    // converter runs, so the session lookup happens even when the field is absent.
	    return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper
		   .getInstance()
		   .convertToServerDate((java.util.Date)
		   	readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false), 
		   		__CenTibSapPmModifAdmNE__.SESSION.get().getUser().getId());
	}

	/**
	 * Runs the conversion and the session lookup; exceptions other than InvalidRequest reach the
	 * caller.
	 */
	public boolean existsFecHorAct() {
	    try {
		return (getFecHorAct() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"CodExito" element.
	public java.lang.String getCodExito()
	    throws isf.servlets.InvalidRequest
	{
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
	}

	public boolean existsCodExito() {
	    try {
		return (getCodExito() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"DesExito" element.
	public java.lang.String getDesExito()
	    throws isf.servlets.InvalidRequest
	{
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
	}

	public boolean existsDesExito() {
	    try {
		return (getDesExito() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"SapSystem" element.
	public java.lang.String getSapSystem()
	    throws isf.servlets.InvalidRequest
	{
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
	}

	public boolean existsSapSystem() {
	    try {
		return (getSapSystem() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"SapClient" element.
	public java.lang.String getSapClient()
	    throws isf.servlets.InvalidRequest
	{
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
	}

	public boolean existsSapClient() {
	    try {
		return (getSapClient() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"DesSystem" element.
	public java.lang.String getDesSystem()
	    throws isf.servlets.InvalidRequest
	{
	    // Position 6.
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
	}

	public boolean existsDesSystem() {
	    try {
		return (getDesSystem() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"IdocNumber" element.
	public java.lang.String getIdocNumber()
	    throws isf.servlets.InvalidRequest
	{
	    // Position 7, the last field.
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
	}

	public boolean existsIdocNumber() {
	    try {
		return (getIdocNumber() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

    }

    //Request structure for "CenTibSapPmModifAdmNERequest" service.
    public ICenTibSapPmModifAdmNERequest.SapPmModifAdmNE getSapPmModifAdmNE()
	throws isf.servlets.InvalidRequest
    ;

    /**
     * Declared next to getSapPmModifAdmNE; the nested wrapper's method of the same shape answers
     * false rather than throwing.
     */
    public boolean existsSapPmModifAdmNE();

}
