/*
 * Reads the fields of an incoming creation request, built as a wrapper structure that holds one
 * nested SapPmCreaAdm record of thirty named fields. The wrapper registers a single record
 * template as its complex definition. The record registers its fields in a fixed array order, and
 * each getter reads its value at the base index returned by registration plus that field's
 * position. Plain fields come back as strings, while the three date-time fields pass through a
 * time-zone converter keyed by the user id of the session stored for the current thread. Each
 * exists method wraps its getter and reports false instead of throwing InvalidRequest.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

/**
 * The interface only declares access to the nested record; the nested classes hold the field
 * definitions and the reading logic.
 */
public interface ICenTibSapPmCreaAdmRequest extends isf.servlets.Request, isf.servlets.IValidable {
    /**
     * Top-level wrapper structure whose single child definition is the SapPmCreaAdm record.
     */
    public static class __CenTibSapPmCreaAdm__ extends isf.servlets.ExchangeStructure3 {
	/**
	 * Base index returned when the one child definition was appended; getSapPmCreaAdm adds offset
	 * 0 to it.
	 */
	private int nInitialComplexDefinition;
	/**
	 * Per-thread session. The date getters in SapPmCreaAdm read it through the class, not through
	 * their own structure.
	 */
	static final ThreadLocal<isf.servlets.Session> SESSION = new ThreadLocal<isf.servlets.Session>() {
		// A thread that reads SESSION before any writeSession gets its own new Session from here,
		// so date conversions on that thread use whatever user a fresh Session carries.
		protected isf.servlets.Session initialValue() {
		    return new isf.servlets.Session();
		}
	    };

	/**
	 * Registers a newly built SapPmCreaAdm as the only child definition; unlike the public
	 * constructor, this one installs no arranger.
	 */
	protected __CenTibSapPmCreaAdm__(String strName, boolean bRepeatable, boolean bMandatory) {
	    super(strName, bRepeatable, bMandatory);
	    isf.servlets.ExchangeStructure[] complexDefinitions = {new ICenTibSapPmCreaAdmRequest.SapPmCreaAdm() };
	    // Reads add their offset to this returned index rather than assuming the child sits at
	    // position 0.
	    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
	}

	public __CenTibSapPmCreaAdm__() {
	    this("CenTibSapPmCreaAdm", false, false);
	    // Runs only after the delegated constructor has registered the child definition.
	    writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
	}

	/**
	 * Sets the session of the calling thread. Its next date conversion uses the user from this
	 * session.
	 */
	void writeSession(isf.servlets.Session session) { SESSION.set(session); }
	/**
	 * SESSION is static, so this returns the calling thread's session whichever instance it is
	 * called on; on a thread that never wrote one, it is the Session made by initialValue.
	 */
	isf.servlets.Session readSession() { return SESSION.get(); }

	//"SapPmCreaAdm" element.
	public ICenTibSapPmCreaAdmRequest.SapPmCreaAdm getSapPmCreaAdm()
	    throws isf.servlets.InvalidRequest
	{
	    // Offset 0 is the single entry of the constructor's complexDefinitions array;
	    // readInstance(0) takes its first instance, and the cast relies on that entry being a
	    // SapPmCreaAdm.
	    return ((ICenTibSapPmCreaAdmRequest.SapPmCreaAdm)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
	}

	/**
	 * Returns false both when the child is null and when reading it raises InvalidRequest, so
	 * callers cannot tell those cases apart.
	 */
	public boolean existsSapPmCreaAdm() {
	    try {
		return (getSapPmCreaAdm() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}
    }

    /**
     * Record holding the thirty request fields that the getters below read.
     */
    public static class SapPmCreaAdm extends isf.servlets.ExchangeStructure3 {
	/**
	 * Base index for this record's fields: entry k of the constructor array is read at
	 * nInitialSimpleDefinition + k.
	 */
	private int nInitialSimpleDefinition;

	/**
	 * Registers all thirty fields in one array; reordering, inserting or removing an entry shifts
	 * the positions that every getter below hard-codes.
	 */
	protected SapPmCreaAdm(String strName, boolean bRepeatable, boolean bMandatory) {
	    super(strName, bRepeatable, bMandatory);
	    // Positions run from 0 (TipoAviso) to 29 (SistemaDestinatario). The three DateTime entries
	    // sit at 4, 16 and 17, where getFecHorVerif, getFechaIni and getFechaFin read. Only the
	    // last entry is built without the third constructor argument.
	    isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
				new isf.servlets.ExchangeVariable_String("TipoAviso","",true),
				new isf.servlets.ExchangeVariable_String("CodSedeTecnica","",true),
		new isf.servlets.ExchangeVariable_String("CodAnomaliaOCEN","",true),
		new isf.servlets.ExchangeVariable_String("CodUsuarioAct","",true),
		new isf.servlets.ExchangeVariable_DateTime("FecHorVerif","",true),
		new isf.servlets.ExchangeVariable_String("Prioridad","",true),
		new isf.servlets.ExchangeVariable_String("CodGrupoCondiciones","",true),
		new isf.servlets.ExchangeVariable_String("CodCondiciones","",true),
		new isf.servlets.ExchangeVariable_String("CodGrupoCausa","",true),
		new isf.servlets.ExchangeVariable_String("CodCausa","",true),
		new isf.servlets.ExchangeVariable_String("CodGrupoDesc","",true),
		new isf.servlets.ExchangeVariable_String("CodDesc","",true),
		new isf.servlets.ExchangeVariable_String("CodGrupoTipoOt","",true),
		new isf.servlets.ExchangeVariable_String("CodTipoOt","",true),
		new isf.servlets.ExchangeVariable_String("DesTipoOt","",true),
		new isf.servlets.ExchangeVariable_String("DesAnomaliaOCEN","",true),
		new isf.servlets.ExchangeVariable_DateTime("FechaIni","",true),
		new isf.servlets.ExchangeVariable_DateTime("FechaFin","",true),
		new isf.servlets.ExchangeVariable_String("ParametrosTecnicos","",true),
		new isf.servlets.ExchangeVariable_String("DetenerMaquina","",true),
		new isf.servlets.ExchangeVariable_String("SedeTecnicaCons","",true),
		new isf.servlets.ExchangeVariable_String("EfectoSobrePlanta","",true),
		new isf.servlets.ExchangeVariable_String("CodIntCentroTrabajo","",true),
		new isf.servlets.ExchangeVariable_String("CodExtCentroTrabajo","",true),
		new isf.servlets.ExchangeVariable_String("DivisionCentroTrabajo","",true),
		new isf.servlets.ExchangeVariable_String("IntervencionDisponible","",true),
		new isf.servlets.ExchangeVariable_String("SapSystem","",true),
		new isf.servlets.ExchangeVariable_String("SapClient","",true),
		new isf.servlets.ExchangeVariable_String("SistemaMittente","",true),
		new isf.servlets.ExchangeVariable_String("SistemaDestinatario","")
	    };
	    // With a returned base of, say, 10, TipoAviso is read at index 10 and SistemaDestinatario
	    // at index 39.
	    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	}

	public SapPmCreaAdm() {
	    this("SapPmCreaAdm", false, false);
	    // As in the wrapper, only this public constructor sets the arranger.
	    writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
	}

	//"TipoAviso" element.
	public java.lang.String getTipoAviso()
	    throws isf.servlets.InvalidRequest
	{
	    // Here simpleDefinitions is the inherited field, not the constructor's local array of the
	    // same name; the value read is cast to String to match the ExchangeVariable_String entry
	    // at position 0.
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
	}

	/**
	 * Returns false on a null value or on InvalidRequest; the same shape repeats for every field
	 * below.
	 */
	public boolean existsTipoAviso() {
	    try {
		return (getTipoAviso() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"CodSedeTecnica" element.
	public java.lang.String getCodSedeTecnica()
	    throws isf.servlets.InvalidRequest
	{
	    // Position 1 in the constructor array.
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
	}

	public boolean existsCodSedeTecnica() {
	    try {
		return (getCodSedeTecnica() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	/**
	 * Position 2 in the constructor array.
	 */
	public java.lang.String getCodAnomaliaOCEN()
	    throws isf.servlets.InvalidRequest
	{
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
	}

	public boolean existsCodAnomaliaOCEN() {
	    try {
		return (getCodAnomaliaOCEN() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	/**
	 * Position 3, the field just before the first date-time entry.
	 */
	public java.lang.String getCodUsuarioAct()
	    throws isf.servlets.InvalidRequest
	{
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
	}

	public boolean existsCodUsuarioAct() {
	    try {
		return (getCodUsuarioAct() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	/**
	 * The raw value is converted to server time using the user id of this thread's session, not
	 * of this instance.
	 */
	public java.util.Date getFecHorVerif()
	    throws isf.servlets.InvalidRequest
	{
	    // The raw Date from position 4 goes to the converter together with the thread session's
	    // user id. Java evaluates both arguments first, so the user chain is dereferenced on every
	    // call, even when the stored value is absent.
	    return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper
		   .getInstance()
		   .convertToServerDate((java.util.Date)
		   	readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false), 
		   		__CenTibSapPmCreaAdm__.SESSION.get().getUser().getId());
	}

	/**
	 * Unlike the string exists methods, this one runs the time-zone conversion and the session
	 * lookup. Only InvalidRequest is caught, so exceptions of other types raised there reach the
	 * caller.
	 */
	public boolean existsFecHorVerif() {
	    try {
		return (getFecHorVerif() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"Prioridad" element.
	public java.lang.String getPrioridad()
	    throws isf.servlets.InvalidRequest
	{
	    // Position 5, the first string field after the date-time entry.
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
	}

	public boolean existsPrioridad() {
	    try {
		return (getPrioridad() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"CodGrupoCondiciones" element.
	public java.lang.String getCodGrupoCondiciones()
	    throws isf.servlets.InvalidRequest
	{
	    // Position 6.
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
	}

	public boolean existsCodGrupoCondiciones() {
	    try {
		return (getCodGrupoCondiciones() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	/**
	 * Position 7.
	 */
	public java.lang.String getCodCondiciones()
	    throws isf.servlets.InvalidRequest
	{
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
	}

	public boolean existsCodCondiciones() {
	    try {
		return (getCodCondiciones() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"CodGrupoCausa" element.
	public java.lang.String getCodGrupoCausa()
	    throws isf.servlets.InvalidRequest
	{
	    // Position 8.
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
	}

	public boolean existsCodGrupoCausa() {
	    try {
		return (getCodGrupoCausa() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"CodCausa" element.
	public java.lang.String getCodCausa()
	    throws isf.servlets.InvalidRequest
	{
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false));
	}

	public boolean existsCodCausa() {
	    try {
		return (getCodCausa() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"CodGrupoDesc" element.
	public java.lang.String getCodGrupoDesc()
	    throws isf.servlets.InvalidRequest
	{
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false));
	}

	public boolean existsCodGrupoDesc() {
	    try {
		return (getCodGrupoDesc() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"CodDesc" element.
	public java.lang.String getCodDesc()
	    throws isf.servlets.InvalidRequest
	{
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false));
	}

	public boolean existsCodDesc() {
	    try {
		return (getCodDesc() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"CodGrupoTipoOt" element.
	public java.lang.String getCodGrupoTipoOt()
	    throws isf.servlets.InvalidRequest
	{
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false));
	}

	public boolean existsCodGrupoTipoOt() {
	    try {
		return (getCodGrupoTipoOt() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"CodTipoOt" element.
	public java.lang.String getCodTipoOt()
	    throws isf.servlets.InvalidRequest
	{
	    // Position 13.
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false));
	}

	public boolean existsCodTipoOt() {
	    try {
		return (getCodTipoOt() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"DesTipoOt" element.
	public java.lang.String getDesTipoOt()
	    throws isf.servlets.InvalidRequest
	{
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false));
	}

	public boolean existsDesTipoOt() {
	    try {
		return (getDesTipoOt() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"DesAnomaliaOCEN" element.
	public java.lang.String getDesAnomaliaOCEN()
	    throws isf.servlets.InvalidRequest
	{
	    // Position 15, the last string field before the date pair.
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false));
	}

	public boolean existsDesAnomaliaOCEN() {
	    try {
		return (getDesAnomaliaOCEN() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"FechaIni" element.
	public java.util.Date getFechaIni()
	    throws isf.servlets.InvalidRequest
	{
	    // Same conversion as getFecHorVerif but for position 16; with a base of 0, the raw value
	    // comes from index 16.
	    return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper
		   .getInstance()
		   .convertToServerDate((java.util.Date)
		   	readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false), 
		   		__CenTibSapPmCreaAdm__.SESSION.get().getUser().getId());
	    
	}

	/**
	 * Depends on the thread's session in the same way as existsFecHorVerif.
	 */
	public boolean existsFechaIni() {
	    try {
		return (getFechaIni() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	/**
	 * Position 17, directly after FechaIni; both dates are converted with the user id of the same
	 * thread session.
	 */
	public java.util.Date getFechaFin()
	    throws isf.servlets.InvalidRequest
	{
	    return com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper
		   .getInstance()
		   .convertToServerDate((java.util.Date)
		   	readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false), 
		   		__CenTibSapPmCreaAdm__.SESSION.get().getUser().getId());
	}

	/**
	 * Also evaluates the session user on every call, so a lookup failure other than InvalidRequest
	 * propagates.
	 */
	public boolean existsFechaFin() {
	    try {
		return (getFechaFin() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"ParametrosTecnicos" element.
	public java.lang.String getParametrosTecnicos()
	    throws isf.servlets.InvalidRequest
	{
	    // Position 18, the first string field after the date pair.
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false));
	}

	public boolean existsParametrosTecnicos() {
	    try {
		return (getParametrosTecnicos() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"DetenerMaquina" element.
	public java.lang.String getDetenerMaquina()
	    throws isf.servlets.InvalidRequest
	{
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false));
	}

	public boolean existsDetenerMaquina() {
	    try {
		return (getDetenerMaquina() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"SedeTecnicaCons" element.
	public java.lang.String getSedeTecnicaCons()
	    throws isf.servlets.InvalidRequest
	{
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false));
	}

	public boolean existsSedeTecnicaCons() {
	    try {
		return (getSedeTecnicaCons() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"EfectoSobrePlanta" element.
	public java.lang.String getEfectoSobrePlanta()
	    throws isf.servlets.InvalidRequest
	{
	    // Position 21.
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 21], false));
	}

	public boolean existsEfectoSobrePlanta() {
	    try {
		return (getEfectoSobrePlanta() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"CodIntCentroTrabajo" element.
	public java.lang.String getCodIntCentroTrabajo()
	    throws isf.servlets.InvalidRequest
	{
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 22], false));
	}

	public boolean existsCodIntCentroTrabajo() {
	    try {
		return (getCodIntCentroTrabajo() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"CodExtCentroTrabajo" element.
	public java.lang.String getCodExtCentroTrabajo()
	    throws isf.servlets.InvalidRequest
	{
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 23], false));
	}

	public boolean existsCodExtCentroTrabajo() {
	    try {
		return (getCodExtCentroTrabajo() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"DivisionCentroTrabajo" element.
	public java.lang.String getDivisionCentroTrabajo()
	    throws isf.servlets.InvalidRequest
	{
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 24], false));
	}

	public boolean existsDivisionCentroTrabajo() {
	    try {
		return (getDivisionCentroTrabajo() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"IntervencionDisponible" element.
	public java.lang.String getIntervencionDisponible()
	    throws isf.servlets.InvalidRequest
	{
	    // Position 25.
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 25], false));
	}

	public boolean existsIntervencionDisponible() {
	    try {
		return (getIntervencionDisponible() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"SapSystem" element.
	public java.lang.String getSapSystem()
	    throws isf.servlets.InvalidRequest
	{
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 26], false));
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
	    // Position 27.
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 27], false));
	}

	public boolean existsSapClient() {
	    try {
		return (getSapClient() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"SistemaMittente" element.
	public java.lang.String getSistemaMittente()
	    throws isf.servlets.InvalidRequest
	{
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 28], false));
	}

	public boolean existsSistemaMittente() {
	    try {
		return (getSistemaMittente() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

	//"SistemaDestinatario" element.
	public java.lang.String getSistemaDestinatario()
	    throws isf.servlets.InvalidRequest
	{
	    // Position 29, the last entry and the only one built with two arguments.
	    return ((java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 29], false));
	}

	public boolean existsSistemaDestinatario() {
	    try {
		return (getSistemaDestinatario() != null);
	    } catch (isf.servlets.InvalidRequest ex) {
		return false;
	    }
	}

    }

    //Request structure for "CenTibSapPmCreaAdmRequest" service.
    public ICenTibSapPmCreaAdmRequest.SapPmCreaAdm getSapPmCreaAdm()
	throws isf.servlets.InvalidRequest
    ;

    /**
     * Implementations decide the behaviour; the nested wrapper's method of the same shape answers
     * false instead of throwing.
     */
    public boolean existsSapPmCreaAdm();

}
