/*
 * Provides static operations on maintenance rounds and actions held as CenmanEmRondas records. It
 * validates work-type and state-transition rules, updates a round and records each state change as
 * a CenmanEmRondaEstados history row, and keeps a round's task list in step with the one supplied.
 * It also pushes planned and real dates up the revision element hierarchy and on to the revision
 * itself. A separate path turns a round into a labelled parameter list and launches an external
 * logbook interface when a configuration query asks for one. All reads and writes go through the
 * caller's Connection, and no method here calls commit or rollback itself.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvGarantias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaAverias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.revisions_stops.domain.CenManRPModifyDetailedRevision;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Has only static members. It is instantiated only to read its class name, which fills the
 * update-program audit column of the rows it writes.
 */
public class CenManEmRondaHelper {

	/**
	 * Resource-bundle keys used when wrapping exceptions. _ERROR_METHOD is passed as both the key
	 * and the message.
	 */
	private static final java.lang.String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	private static final java.lang.String _CORRUPTED_EXCPT = "RegisterWasModified";
	private static final java.lang.String _DELETE_ERROR = "ErrorDeletingInDB";
	private static final java.lang.String _PART = "Part";
	/**
	 * Used as the list index 0 when reading interface output, and as the single argument when
	 * formatting interface error messages.
	 */
	private static final int _INPUT = 0;
	/**
	 * Business error code attached to every exception this class throws or wraps.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _TABLE_NAME3 = "CenmanEmRondas";
	private static final String _INSERT = "Insert";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _ACCES_DB = "AccessBBDD";
	private static final String _ELEMENTS = "ElementsRevision";
	/**
	 * Pattern for the current time inside the state-history lookup condition, built by
	 * changeStatusOT and changeStatusOtBack.
	 */
	private static final String _DATE_FORMAT_DATE ="dd-MM-yyyy HH:mm:ss"; 
	/**
	 * Pattern for the planned start date sent to the logbook interface as fechaPlanifIni.
	 */
	private static final String _DATE_FORMAT ="dd/MM/yyyy HH:mm:ss"; 
    /**
     * Initial capacity of the interface argument and label lists. prepareInputParameters adds nine
     * pairs, so the lists never need to grow.
     */
    private static final int _ARRAY_SIZE = 10;

	/**
	 * Bundle key used for every failure raised while checking for or launching the logbook
	 * interface.
	 */
	private static final String _INTERFAZ_ERROR = "ErrorCallOpeLB";
	/**
	 * Returns true when the inventory item has at least one warranty whose end date is later than
	 * datActual. A null inventory id, or no warranty rows, returns false. SQL errors are wrapped
	 * as CenBusinessRuleException.
	 */
	public static boolean checkGuaranteesByEquipment(
		Long lonIdSecInventario, 
		Date datActual, 
		Connection conn) 
		throws CenBusinessRuleException {
		boolean booReturn = false;
		try {
			if (lonIdSecInventario != null) {
				Vector vecRegisters = CenmanInvGarantias.search(conn, "ID_SECUENCIAL_INVENTARIO = "+lonIdSecInventario.longValue(),null);
				if (vecRegisters != null && !vecRegisters.isEmpty()){
					// The !booReturn condition stops the scan at the first warranty still in
					// force, so the remaining rows are not examined.
					for(int i=0; i < vecRegisters.size() && !booReturn;i++){
						CenmanInvGarantias pCenmanInvGarantias = (CenmanInvGarantias)vecRegisters.elementAt(i);
						// The comparison is strict. A warranty whose end equals datActual to the
						// millisecond counts as expired. datActual must be non-null.
						if(datActual.compareTo(pCenmanInvGarantias.getFecFin())<0){
							booReturn = true;
						}
					}
				}
			}
		} catch (SQLException e) {
			throw Exception_helper.convertToCenBusinessRuleException(
				e, 
				_ERROR_BUSSINES_CODE, 
				_ERROR_METHOD, 
				_ERROR_METHOD);
		}
		return booReturn;
	}

	
   /**
    * Rejects a work order whose work type conflicts with its breakdown data, its grouping, or the
    * type of its main OT. Each rule that fails throws a BusinessRuleException with a bundle
    * message, and returning normally means every check passed.
    */
   public static void checkWorkType(Long loIdTipoTrabajo, Long loNumOt, Long loNumOtPr,Long loIdEmpresa, int intNumAverias, Long loIdAgrupacion, String strCodState, boolean booDamage, Connection conn, Request request, ResourceBundle resourceBundle)
         throws BusinessRuleException, SQLException{
        // A work order without a grouping may close with a damage work type only if it has
        // breakdowns and each breakdown carries a corrective-action code. A work order with a
        // grouping may not use a damage work type at all.
        if(loIdAgrupacion == null){
            // strCodState is dereferenced whenever booDamage is true here, so callers must pass a
            // non-null state for damage work types.
            if(intNumAverias == 0 && booDamage && strCodState.equals(CenManShared.getManOtEstadoCerr())){
                throw new BusinessRuleException(resourceBundle.getString("ErrorOTNoAverias"), _ERROR_BUSSINES_CODE);
            }
            else if(booDamage && strCodState.equals(CenManShared.getManOtEstadoCerr()) && loNumOt!=null) {
                if (!checkBreakdownDataComplete(loNumOt, conn, request, resourceBundle))
					throw new BusinessRuleException(resourceBundle.getString("ErrorOTNoAverias"), _ERROR_BUSSINES_CODE);
            }
        }
        else if(loIdAgrupacion != null && booDamage){
           throw new BusinessRuleException(resourceBundle.getString("ErrorOTTipoTbjoAveriasAgrupacion"), _ERROR_BUSSINES_CODE);
        }
		// An installation parameter decides whether an auxiliary OT must share the work type of
		// its main OT.
		boolean booOTMismoTipo = CenManMethodShared.readBooleanInstallationParameter(CenManShared.getManOtAuxSameTypeOtMain(),conn,resourceBundle);
		// The type comparison applies only when an OT number is given and loNumOtPr is null.
		// loIdEmpresa is unboxed here, so it must be non-null on this path.
		if(loNumOt != null && loNumOtPr == null){
			Long loIdTipoOTPrincipal = obtainMainWorkTypeOt(loIdEmpresa.longValue(), loNumOt.longValue(),conn,request,resourceBundle);
			if (booOTMismoTipo) {
				// Exactly one of the two types being null is a mismatch. Both null passes, and
				// both present passes only when they are equal. For example, main type 5 with
				// auxiliary type 7 fails the check below.
				if(loIdTipoOTPrincipal != null && loIdTipoTrabajo == null || loIdTipoOTPrincipal == null && loIdTipoTrabajo != null){
					throw new BusinessRuleException (resourceBundle.getString("ErrorOTAuxDistintoTipo"), _ERROR_BUSSINES_CODE);
		         } 
				if( loIdTipoOTPrincipal != null && loIdTipoTrabajo != null
						&& loIdTipoOTPrincipal.longValue() != loIdTipoTrabajo.longValue()){
					throw new BusinessRuleException (resourceBundle.getString("ErrorOTAuxDistintoTipo"), _ERROR_BUSSINES_CODE);
		         } 
			}
		}
         
   }
   /**
    * Returns false when any breakdown of the round with this OT number has no corrective-action
    * code. A null OT number, no matching round, or a round with no breakdowns all return true.
    */
   public static boolean checkBreakdownDataComplete(Long loNumOt, Connection conn, Request request,ResourceBundle resourceBundle) throws SQLException {
   	boolean booResult = true;
	CenmanEmRondas pOt = null;
	
   	if (loNumOt != null) {
		Vector vecOts = CenmanEmRondas.search(conn, "num_ot=" + loNumOt, "");
		if( vecOts != null && !vecOts.isEmpty() ) {
			// Only the first round returned for the OT number is examined.
			pOt = (CenmanEmRondas)vecOts.elementAt(0);
			Vector vecAverias = CenmanEmRondaAverias.search(conn, "id_ronda=" + pOt.getIdRonda(), "");
			if( vecAverias != null && !vecAverias.isEmpty() ) {
				CenmanEmRondaAverias averia = null;
				// The loop does not stop early. One breakdown without a corrective-action code is
				// enough to make the result false.
				for(int i = 0; i < vecAverias.size(); i++) {
					averia = (CenmanEmRondaAverias)vecAverias.elementAt(i);
					if(averia.isNullCodAcCorrec()) {
						booResult = false;
					}
				}
			}
		}
   	}
   		
   	return booResult;
   		
   }
	/**
	 * Runs a named query with the company id and OT number, and returns the main OT's work-type
	 * id. It returns null when there are no rows or the first column is null.
	 */
	private static Long obtainMainWorkTypeOt(long loIdEmpresa, long loNumOt, Connection conn, Request request, ResourceBundle resourceBundle) throws CenBusinessRuleException{
		Long loIdTipoTrabajo = (Long)null;
		
		try{
			Object[][] obQueryValue = new Object[1][2];
	
			obQueryValue[0][0] = new Long(loIdEmpresa);
			obQueryValue[0][1] = new Long(loNumOt);

			List vecQS = CenManVerifications.callQuerySystem(obQueryValue,"CENMAN_EM_RoundObtainWorkTypeMain_Query" , request, resourceBundle, conn);
			// The query-system result is a list whose element 0 holds the row vector. Each row is
			// an Object[] with numeric columns as BigDecimal.
			List vMeasure = (Vector)((Vector)vecQS).elementAt(0);
			if(!vMeasure.isEmpty()){
				Object[] objRow = (Object[])((Vector)vMeasure).elementAt(0);
				if(objRow[0] != null){
					loIdTipoTrabajo = new Long(((BigDecimal)objRow[0]).longValue());
				}
			}
		}catch(InvalidRequest e){
			throw Exception_helper.convertToCenBusinessRuleException(
				e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
		}catch(GcqsQuerySystemException e){
			throw Exception_helper.convertToCenBusinessRuleException(
				e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
		}catch(SQLException e){
			throw Exception_helper.convertToCenBusinessRuleException(
				e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
		}
		return loIdTipoTrabajo;
	}
	
	/**
	 * Takes user, profile, language, country, connection and bundle from the executing object's
	 * session, then delegates to the full overload.
	 */
	public static void insertLookBook(ExecuteObject object, CenmanEmRondas pRound, 
		String strNewEstado
	) throws CenBusinessRuleException{
		insertLookBook(object.getSession().getUser(), 
			object.getSession().getProfile(),
			object.getSession().getLanguage(),
			object.getSession().getCountry(),
			object.getConnection(), object.getBundle(), pRound, strNewEstado);
	}

	/**
	 * Request-based entry point. The bundle locale comes from CenManEmInterfacesDataHelper, not
	 * from the request, so messages follow the interface configuration.
	 */
	public static void insertLookBook(
		Request request, 
		Connection conn, 
		CenmanEmRondas pOT, 
		String strNewEstado
	) throws CenBusinessRuleException {
		ResourceBundle bundle =
			ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(
					CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
					CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		// The request getters can throw InvalidRequest. That case is logged and rewrapped under
		// the interface-error key.
		try {		
			insertLookBook(request.getUser(), request.getProfile(), 
				request.getLanguage(), request.getCountry(), conn,
				bundle, pOT, strNewEstado);
		} catch (InvalidRequest e) {
			Log.getInstance().error(e.toString());
			String strKEY = _INTERFAZ_ERROR;
			String strMessage = String_helper.format(bundle.getString(_INTERFAZ_ERROR), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
				e, _ERROR_BUSSINES_CODE, strKEY, strMessage);
		}
	}
	
	/**
	 * Adds a logbook entry for the round through the external interface. This happens only when
	 * the round's logbook flag is set and the configuration query returns IND_RELATORIO equal to 1
	 * for this plant, work type and new state.
	 */
	public static void insertLookBook(
		User user, 
		Profile profile, 
		Language language, 
		Country country, 
		Connection conn,
		ResourceBundle bundle, 
		CenmanEmRondas pOT,
		String strNewEstado
	) throws CenBusinessRuleException {
		String strMethodName = "";
		Vector vArgumentsForQuery1 = new Vector();
		Vector vArgumentsValues = new Vector();
		Vector vResults = new Vector();
		long loIndRelatorio = 0;
		try {
			// With the logbook flag off the method does nothing, and no query is run.
			if(pOT.getFlgLgb()){
				vArgumentsForQuery1.addElement(String.valueOf(pOT.getIdPlanta()));
				vArgumentsForQuery1.addElement(String.valueOf(pOT.getIdTipoTbjo()));
				// strNewEstado is used only as a query argument here. The state text sent to the
				// interface comes from the round's own state code in prepareInputParameters.
				vArgumentsForQuery1.addElement(strNewEstado);
				strMethodName = "CENMAN_EM_CHECK_RONDAS_RELATORIO_METHOD";
				vArgumentsValues.addElement(vArgumentsForQuery1);
				GcqsQuerySystem querySystem =	new GcqsQuerySystem(
					strMethodName, vArgumentsValues,
					user.getId(),
					user.getName(), profile.getId(),
					language.getLanguageCode(),
					country.getCountryCode());
				querySystem.setConnection(conn);
				querySystem.execute();
				// Element 0 of the results is a vector whose element 1 is the ResultSet.
				vResults = querySystem.getResults();	
				Vector vecAux = (Vector) vResults.elementAt(0);
				ResultSet rs = (ResultSet) vecAux.elementAt(1);
				// Each row overwrites the indicator, so the last row wins. No rows leaves 0, and
				// the interface is not called.
				while (rs.next()) {
					loIndRelatorio = rs.getLong("IND_RELATORIO");
				}
				querySystem.closeStatements();
				if(rs != null){
					rs.close();
				}
				// The interface header is built from the same identity and connection that ran the
				// query.
				if (loIndRelatorio == 1) {
					CenRqHeaderData rqHeaderData = new CenRqHeaderData(conn, user, profile, language, country);
					callOpeInsertLookBook(rqHeaderData, user.getId(), conn, pOT);
				}
			}
		}catch (CenBusinessRuleException e){
			String strKEY = _INTERFAZ_ERROR;
			String strMessage =	String_helper.format(
				bundle.getString(_INTERFAZ_ERROR), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
				e, _ERROR_BUSSINES_CODE, strKEY, strMessage);	
		} catch (BusinessRuleException e) {
			Log.getInstance().error(e.toString());
			String strKEY = _INTERFAZ_ERROR;
			String strMessage = String_helper.format(
				bundle.getString(_INTERFAZ_ERROR), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
				e, _ERROR_BUSSINES_CODE, strKEY, strMessage);
		} catch (InvalidRequest e) {
			Log.getInstance().error(e.toString());
			String strKEY = _INTERFAZ_ERROR;
			String strMessage = String_helper.format(
				bundle.getString(_INTERFAZ_ERROR), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
				e, _ERROR_BUSSINES_CODE, strKEY, strMessage);
		} catch (SQLException e) {
			Log.getInstance().error(e.toString());
			String strKEY = _INTERFAZ_ERROR;
			String strMessage = String_helper.format(
				bundle.getString(_INTERFAZ_ERROR), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
				e, _ERROR_BUSSINES_CODE, strKEY, strMessage);
		} catch (GcqsQuerySystemException e) {
			Log.getInstance().error(e.toString());
			String strKEY = _INTERFAZ_ERROR;
			String strMessage = String_helper.format(
				bundle.getString(strKEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(
				e, _ERROR_BUSSINES_CODE, strKEY, strMessage);			
		}
	}

	/**
	 * Builds the index-aligned argument and label lists, launches the logbook interface, and
	 * returns true only if it answers with a single Boolean true. Any other number of output
	 * values throws.
	 */
	public static boolean callOpeInsertLookBook(
		CenRqHeaderData rqHeaderData, 
		long userId, 
		Connection conn,
		CenmanEmRondas pOT) 
			throws BusinessRuleException, InvalidRequest, SQLException{
		List inputArguments = new ArrayList(_ARRAY_SIZE);
		List inputLabels = new ArrayList(_ARRAY_SIZE);
		List outputData = null;
		boolean boResult = true;
			Log.getInstance().trace("Interfase OPERACION Insertar Libro de Registros");
			// The arguments and labels must stay in matching positions, because the interface
			// pairs value i with label i.
			prepareInputParameters(inputArguments , inputLabels, pOT, userId, conn);
			outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, 
				CenManShared.getCodInterfaseInsertLookBook(), 
				(ArrayList)inputArguments, (ArrayList)inputLabels);
			boResult = processReturnData(outputData);				
			Log.getInstance().trace("END interfase OPERACION Insertar Libro de Registros");
		return boResult;
	}
	
	/**
	 * Appends nine value and label pairs in a fixed order. The pairs are planned start, plant,
	 * state description, work description, number, user, entry type, round id and affected
	 * element. The type of record chooses which number, code table and entry type are used.
	 */
	private static void prepareInputParameters(
			List inputParams, List inputLabels, 
			CenmanEmRondas pOT,
			long lUserId,
			Connection conn)
			throws CenBusinessRuleException, SQLException {
		// Defaults to round. A work type that matches neither constant is treated as a round.
		boolean boRonda = true;
		String strNumero = "";
		String strNewEstado = "";

			if(pOT.getIdTipoTbjo() == CenManShared.getTipoTbjoRonda()){
				boRonda = true;
			}else if(pOT.getIdTipoTbjo() == CenManShared.getManTipoTbjoAcciones()){
				boRonda = false;
			}
			String strFecIniPlanif = "";
			SimpleDateFormat formatter = new SimpleDateFormat(_DATE_FORMAT);
			// The planned start is converted to the time zone of user lUserId before formatting
			// with _DATE_FORMAT. A null planned start would reach the converter and the formatter.
			Date datFecConvertida = 
 				CenBdiTimeZoneHelper.getInstance().convertToClientDate(pOT.getFecPrevInicioTs(), lUserId);
			strFecIniPlanif = formatter.format(datFecConvertida);
			inputParams.add(strFecIniPlanif);
			inputLabels.add("fechaPlanifIni");

			inputParams.add(String.valueOf(pOT.getIdPlanta()));
			inputLabels.add("nodo");
			// The state description is the first row of code table M0R for rounds or M3C for
			// actions, matched on the round's state code. If no row matches, get(0) throws.
			if (boRonda){
				Vector vTabla = 
						CenbdtTabla.search(conn, "idtab = 'M0R' and cod = '"+escapeSqlLiteral(pOT.getCodEstado())+"'", "");
					strNewEstado = ((CenbdtTabla)vTabla.get(0)).getDes();
				}else{
					Vector vTabla = 
							CenbdtTabla.search(conn, "idtab = 'M3C' and cod = '"+escapeSqlLiteral(pOT.getCodEstado())+"'", "");
						strNewEstado = ((CenbdtTabla)vTabla.get(0)).getDes();
			}
			inputParams.add(strNewEstado);
			inputLabels.add("estado");
			inputParams.add(pOT.getDesTrabajo());
			inputLabels.add("descripcion");
				
			// Rounds send their round number and actions send their action number, both under the
			// same numero_ot label.
			if(boRonda){
				strNumero = String.valueOf(pOT.getNumRonda());
			}else{
				strNumero = String.valueOf(pOT.getNumAccion());
			}
			inputParams.add(strNumero);
			inputLabels.add("numero_ot");
				
			inputParams.add(String.valueOf(lUserId));
			inputLabels.add("usuario");
			String strTipoApunte = "";
			// The entry type is read from CenManShared and differs between rounds and actions.
			if(boRonda){
				strTipoApunte = CenManShared.getManTipoApunteRondas();
			}else{
				strTipoApunte = CenManShared.getManTipoApunteAcciones();
			}
			inputParams.add(strTipoApunte);
			inputLabels.add("tipo");
			inputParams.add(String.valueOf(pOT.getIdRonda()));
			inputLabels.add("id_ot");
			inputParams.add(String.valueOf(pOT.getIdSecuencialElementos()));
			inputLabels.add("equipo_afectado");
	}
	
	/**
	 * Moves a work order to its new state. The original must not be in execution, realized, closed
	 * or cancelled; otherwise ErrorOTInitialStateIncorrect is thrown. The modified record is then
	 * validated, checked against its revision, saved, and logged in the state history.
	 */
	public	static	void	changeStatusOT( 
	        CenmanEmRondas pCenmanEmRondaOriginal,
	        CenmanEmRondas pCenmanEmRondaModified,
	        Connection conn,
	        Request request,
	        ResourceBundle resourceBundle	)
           		throws  BusinessRuleException,
           				SQLException,
           				InvalidRequest, 
						GcgcCorruptedRegisterException, 
						GcqsQuerySystemException 
	{
		String strInitialState = pCenmanEmRondaOriginal.getCodEstado();
		String strFinalState = pCenmanEmRondaModified.getCodEstado();
		String strCodServEjec = pCenmanEmRondaModified.getCodServEjec();
		String strCodCondOp = pCenmanEmRondaModified.getCodCondicOp();
		String strDesTrabajo = pCenmanEmRondaModified.getDesTrabajo();
		String strCodPrioridad = pCenmanEmRondaModified.getCodPrioridad();
		Timestamp tsFecRealIni = pCenmanEmRondaModified.getFecRealInicioTs();
		Timestamp tsFecRealFin = pCenmanEmRondaModified.getFecRealFinalTs();
		Timestamp tsFecPrevIni = pCenmanEmRondaModified.getFecPrevInicioTs();
		Timestamp tsFecPrevFin = pCenmanEmRondaModified.getFecPrevFinalTs();
	
		// The initial state comes from the original record. Every field that is checked or saved
		// comes from the modified record.
		if (!strInitialState.equals(CenManShared.getManOtEstadoEjec())
				&& !strInitialState.equals(CenManShared.getManOtEstadoReali())
				&& !strInitialState.equals(CenManShared.getManOtEstadoCerr())
				&& !strInitialState.equals(CenManShared.getManOtEstadoCanc())) {

			// Operating condition, description and priority are each required. A null or empty
			// value throws its own bundle message.
			if (strCodCondOp == null || strCodCondOp.equals(""))
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOTFaltaCondicionOperacion"),
						_ERROR_BUSSINES_CODE);
			if (strDesTrabajo == null || strDesTrabajo.equals(""))
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOTFaltaDescripcion"),
						_ERROR_BUSSINES_CODE);
			if (strCodPrioridad == null || strCodPrioridad.equals(""))
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOTFaltaPrioridad"),
						_ERROR_BUSSINES_CODE);
			// The work order must point to something: a grouping, an element or an inventory item.
			// It fails only when all three are null.
			if (pCenmanEmRondaModified.isNullIdAgrupacion()
					&& pCenmanEmRondaModified.isNullIdSecuencialElementos()
					&& pCenmanEmRondaModified.isNullIdSecuencialInventario() )
				throw new BusinessRuleException(resourceBundle
						.getString("ErrorOrdTrabFisFunIdAgrup"),
						_ERROR_BUSSINES_CODE);
			// Revision ids are passed as null when their columns are null, which makes
			// compruebaRevisiones skip the matching checks.
			Long loIdRevision = null;
			
			if (!pCenmanEmRondaModified.isNullIdRevision())	
				loIdRevision = new Long(pCenmanEmRondaModified.getIdRevision());
			Long loIdPadreRev = null;
			if (!pCenmanEmRondaModified.isNullIdPadreRev())	
				loIdPadreRev = new Long(pCenmanEmRondaModified.getIdPadreRev());
			// Revision checks run before the update. If they throw, the record is not updated and
			// no history row is written.
			compruebaRevisiones(loIdRevision, loIdPadreRev, strCodServEjec,
					strInitialState, strFinalState,
					tsFecPrevIni, tsFecPrevFin, tsFecRealIni, tsFecRealFin,
					request, resourceBundle, conn);

		
		// Saving happens before the history lookup, so the history row reflects a state that has
		// already been written.
		pCenmanEmRondaModified.update(conn);
		
		// The lookup searches for a history row with the same round, state and current time to the
		// second. A second call within the same second finds that row and inserts no duplicate.
		String strDateFormatted = "";
		SimpleDateFormat formatter = new SimpleDateFormat(_DATE_FORMAT_DATE);
		strDateFormatted = formatter.format(new Timestamp(new Date().getTime()));
		String strCond = 	"ID_RONDA = " + pCenmanEmRondaModified.getIdRonda() +
							" AND COD_ESTADO = '" + escapeSqlLiteral(pCenmanEmRondaModified.getCodEstado()) + "' " +
							" AND FEC_ESTADO_TS = to_date ('" + strDateFormatted + "','DD/MM/YYYY HH24:MI:SS')";
		
		List lstOtEstados = CenmanEmRondaEstados.search(conn, strCond, null);
		if (lstOtEstados.size() == 0){
					
			// The new history row gets a fresh id and audit fields. The current user is recorded
			// as both the updater and the responsible person, and the reason code is copied from
			// the round.
			CenmanEmRondaEstados pCenmanEmRondaEstados = new CenmanEmRondaEstados ();
			pCenmanEmRondaEstados.newId(conn);
			pCenmanEmRondaEstados.setCreateDate (new java.sql.Date(System.currentTimeMillis()));
			pCenmanEmRondaEstados.setUpdateDate (new java.sql.Date(System.currentTimeMillis()));
			pCenmanEmRondaEstados.setUpdateUser (String.valueOf(request.getUser().getId()));
			pCenmanEmRondaEstados.setUpdateProgram (new CenManEmRondaHelper().getClass().getName());
			pCenmanEmRondaEstados.setIdRonda(pCenmanEmRondaModified.getIdRonda());
			pCenmanEmRondaEstados.setCodResponsable(String.valueOf(request.getUser().getId()));
			pCenmanEmRondaEstados.setCodEstado(pCenmanEmRondaModified.getCodEstado());
			pCenmanEmRondaEstados.setCodMotivo(pCenmanEmRondaModified.getCodMotivo());
			pCenmanEmRondaEstados.setFecEstadoTs(new Timestamp(new Date().getTime()));
			pCenmanEmRondaEstados.insert(conn);
		}
		} else {
			throw new BusinessRuleException(resourceBundle
					.getString("ErrorOTInitialStateIncorrect"),
					_ERROR_BUSSINES_CODE);
		}
	} 
	
	/**
	 * Sets a round back to strState with no check on its current state. It stamps the audit fields
	 * and the caller's optimistic-lock value, updates the round, and writes a state-history row in
	 * the same way as changeStatusOT.
	 */
	public	static	void	changeStatusOtBack( 
        CenmanEmRondas pCenmanEmRondas,
        long	loOptimistLock,
        String strState,
        Connection conn,
        Request request,
        ResourceBundle resourceBundle	)
           		throws  BusinessRuleException,
           				SQLException,
           				InvalidRequest, 
						GcgcCorruptedRegisterException 
	{
		// The round is verified as read from the table before any field is changed.
		CenManVerifications.verifyReadTable(pCenmanEmRondas, resourceBundle);
	
		String strInitialState = pCenmanEmRondas.getCodEstado();
		pCenmanEmRondas.setCodEstado(strState);
	
		// The lock value supplied by the caller is written into the record before update, so the
		// update runs against the version the caller last saw.
		pCenmanEmRondas.setOptimistLock(loOptimistLock);
	
		pCenmanEmRondas.setUpdateDate(new java.sql.Date(
				System.currentTimeMillis()));
		pCenmanEmRondas.setUpdateUser(String.valueOf(request.getUser()
				.getId()));
		pCenmanEmRondas.setUpdateProgram(new CenManEmRondaHelper()
				.getClass().getName());
	
		pCenmanEmRondas.update(conn);
	
		String strDateFormatted = "";
		SimpleDateFormat formatter = new SimpleDateFormat(_DATE_FORMAT_DATE);
		strDateFormatted = formatter.format(new Timestamp(new Date().getTime()));
		// Same duplicate guard as changeStatusOT: round, new state and the current second.
		String strCond = 	"ID_RONDA = " + pCenmanEmRondas.getIdRonda() +
							" AND COD_ESTADO = '" + escapeSqlLiteral(pCenmanEmRondas.getCodEstado()) + "' " +
							" AND FEC_ESTADO_TS = to_date ('" + strDateFormatted + "','DD/MM/YYYY HH24:MI:SS')";
		
		List lstRondaEstados = CenmanEmRondaEstados.search(conn, strCond, null);
		if (lstRondaEstados.size() == 0){
					
			CenmanEmRondaEstados pCenmanEmRondaEstados = new CenmanEmRondaEstados ();
			pCenmanEmRondaEstados.newId(conn);
			pCenmanEmRondaEstados.setCreateDate (new java.sql.Date(System.currentTimeMillis()));
			pCenmanEmRondaEstados.setUpdateDate (new java.sql.Date(System.currentTimeMillis()));
			pCenmanEmRondaEstados.setUpdateUser (String.valueOf(request.getUser().getId()));
			pCenmanEmRondaEstados.setUpdateProgram (new CenManEmRondaHelper().getClass().getName());
			pCenmanEmRondaEstados.setIdRonda(pCenmanEmRondas.getIdRonda());
			pCenmanEmRondaEstados.setCodResponsable(String.valueOf(request.getUser().getId()));
			pCenmanEmRondaEstados.setCodEstado(pCenmanEmRondas.getCodEstado());
			pCenmanEmRondaEstados.setFecEstadoTs(new Timestamp(new Date().getTime()));
			pCenmanEmRondaEstados.setCodMotivo(pCenmanEmRondas.getCodMotivo());
			pCenmanEmRondaEstados.insert(conn);
		}
	}
	
	
	/**
	 * If the round is linked to an order, moves the order's real start back to the round's real
	 * start when the order has none or the round's is earlier. A later or equal round start leaves
	 * the order unchanged.
	 */
	public static void updateOrders(CenmanEmRondas pCenmanEmRonda, 
				Connection conn) throws SQLException{
		if (!pCenmanEmRonda.isNullIdPedido()) {
			// The order is read by its id. No order record is written unless the condition below
			// holds.
			CenmanPedido pCenmanPedido = CenmanPedido.read(conn,
					pCenmanEmRonda.getIdPedido());
			if (pCenmanPedido.isNullFecRealInicio()
					|| (!pCenmanEmRonda.isNullFecRealInicioTs() && 
							pCenmanEmRonda.getFecRealInicioTs().compareTo(
									new Timestamp(pCenmanPedido
											.getFecRealInicio().getTime())) < 0)) {
				// The round's timestamp is stored into the order's java.sql.Date field.
				pCenmanPedido.setFecRealInicio(new java.sql.Date(pCenmanEmRonda
						.getFecRealInicioTs().getTime()));
				try {
					pCenmanPedido.update(conn);
				} catch (GcgcCorruptedRegisterException e) {
					throw new SQLException(e.getMessage());
				}
			}
		}
	}



	/**
	 * Checks a work order's planned dates and state change against its revision and parent
	 * element. When the order leaves the requested or planned states it moves ancestor elements
	 * into execution, and it then widens element and revision dates. Nothing is checked when
	 * loIdRevision is null.
	 */
	public static void compruebaRevisiones(Long loIdRevision, Long loIdPadreRev, String strCodServicioEjec,
            String strCodEstadoInicial, String strCodEstadoFinal, 
            Date dateFecPrevInicioTs, Date dateFecPrevFinalTs, Date dateFecRealInicioTs, Date dateFecRealFinalTs,
            Request request, ResourceBundle resourceBundle, Connection conn)
            throws BusinessRuleException, SQLException, InvalidRequest, GcqsQuerySystemException, GcgcCorruptedRegisterException {

		Vector vecQS = null;
		Vector vecElementos = null;  
		CenmanRpRevision pCenmanRpRevision = null;
		CenmanRpElementos pCenmanRpElementos = null;
		
		Log.getInstance().trace("Mira");
		// The parent element's hierarchy rows come from the CENMAN_RP_HierarchicalElements query.
		// Element 0 of the result is the row vector that is walked below.
		if(loIdPadreRev != null) {
			Object[][] obQueryValue = new Object[1][1];
			obQueryValue[0][0] = loIdPadreRev;
			vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_RP_HierarchicalElements", request, resourceBundle, conn);

			vecElementos = (Vector) vecQS.elementAt(0);
		}
			
		if(loIdRevision != null) {
			pCenmanRpRevision = new CenmanRpRevision();
			pCenmanRpRevision = CenmanRpRevision.read(conn, loIdRevision.longValue());
			Date dateFecRevIni = pCenmanRpRevision.getFecPrevInicio();
			Date dateFecRevFin = pCenmanRpRevision.getFecPrevFinal();
			String strCodEstadoRev = pCenmanRpRevision.getCodEstado();
			
			// The planned start is truncated to 00:00:00 of its day before comparison. An order
			// planned for 15:00 on the revision's first day is therefore compared as that day's
			// midnight, and the check fails only if that is before the revision's planned start.
			if(dateFecPrevInicioTs != null) {
				Calendar calAux = null;
				calAux = Calendar.getInstance();
				calAux.setTime(dateFecPrevInicioTs);
				calAux.set(Calendar.HOUR_OF_DAY, 0);
				calAux.set(Calendar.MINUTE, 0);
				calAux.set(Calendar.SECOND, 0);
				Date datAux=null;
				datAux = calAux.getTime();
				if(dateFecRevIni != null && datAux.compareTo(dateFecRevIni)<0)
					throw new BusinessRuleException (resourceBundle.getString("ErrorOrdTrabFecPreRevI"), _ERROR_BUSSINES_CODE);
			}
	
			// The planned end is truncated in the same way and must not be after the revision's
			// planned end.
			if(dateFecPrevFinalTs != null) {
				Calendar calAux = null;
				calAux = Calendar.getInstance();
				calAux.setTime(dateFecPrevFinalTs);
				calAux.set(Calendar.HOUR_OF_DAY, 0);
				calAux.set(Calendar.MINUTE, 0);
				calAux.set(Calendar.SECOND, 0);
				Date datAux=null;
				datAux = calAux.getTime();
				if(dateFecRevFin != null && datAux.compareTo(dateFecRevFin)>0)
					throw new BusinessRuleException (resourceBundle.getString("ErrorOrdTrabFecPreRevF"), _ERROR_BUSSINES_CODE);
			}
	
			// This applies only to a change from requested or planned into any other state.
			if((strCodEstadoInicial.equals(CenManShared.getManOtEstadoSolic()) || strCodEstadoInicial.equals(CenManShared.getManOtEstadoPlanif())) && 
					(!strCodEstadoFinal.equals(CenManShared.getManOtEstadoSolic()) && !strCodEstadoFinal.equals(CenManShared.getManOtEstadoPlanif()))) {
				
				// A revision still in the planned state cannot have its work orders advanced.
				if(strCodEstadoRev.equals(CenManShared.getManRevisionStatePrevista())) throw new BusinessRuleException (resourceBundle.getString("ErrorOTRevisonPrevista"), _ERROR_BUSSINES_CODE);
				
				if(loIdPadreRev != null) {
					// Hierarchy rows are walked from last to first. Each element in the
					// planned-structure state is moved to the execution-structure state, and the
					// walk stops at the first element in any other state.
					for(int i = vecElementos.size()-1; i>=0; i--) {
						Object[] objRow = (Object[])((Vector)vecElementos).elementAt(i);
						Long loIdEle = new Long(((BigDecimal)objRow[0]).longValue());
						pCenmanRpElementos = CenmanRpElementos.read(conn, loIdEle.longValue());
						String strCodEstadoEstadoPadre = pCenmanRpElementos.getCodEstado();
						if(strCodEstadoEstadoPadre.equals(CenManShared.getManRevisionStateEstructPrev())) {
							pCenmanRpElementos.setCodEstado(CenManShared.getManRevisionStateEstructEjec());
							pCenmanRpElementos.update(conn);
						} else
							break;
					}
				}
			}
	
		
			if(loIdPadreRev != null) {
	
				pCenmanRpElementos = CenmanRpElementos.read(conn, loIdPadreRev.longValue());
	
				// A parent element with a non-blank executing service must match the work order's
				// service.
				if(!pCenmanRpElementos.isNullCodServEjec() && !pCenmanRpElementos.getCodServEjec().trim().equals("") && 
						!pCenmanRpElementos.getCodServEjec().equals(strCodServicioEjec))
					throw new BusinessRuleException (resourceBundle.getString("ErrorServicioEjecDistinto"), _ERROR_BUSSINES_CODE);
	
				// Planned dates are propagated only when both are present. Real dates and the
				// revision-level summary are always processed here.
				boolean booCheckPrevDates = true;
				boolean booCheckRealDates = true;
				if(dateFecPrevInicioTs == null || dateFecPrevFinalTs == null) booCheckPrevDates = false;
				Log.getInstance().trace("Llama al checkRevisionDates");
				// The hierarchy result fetched above is passed as vecQS, so the parent's rows
				// drive the propagation.
				CenManEmRondaHelper.checkRevisionDates (dateFecPrevInicioTs, 
					dateFecPrevFinalTs, 
					dateFecRealInicioTs, 
					dateFecRealFinalTs, 
					booCheckPrevDates, 
					booCheckRealDates, 
					true, 
					vecQS,
					conn,
					request.getUser().getId()); 
			}
		}
	}
	/**
	 * Fetches the hierarchy rows of the given revision element, then delegates to the overload
	 * that does the work, using the request user id for history entries. Query and SQL failures
	 * are wrapped as CenBusinessRuleException.
	 */
	public static void checkRevisionDates (Long loIdRevisionElement,
			Date dateFecPrevInicioTs, 
			Date dateFecPrevFinalTs, 
			Date dateFecRealInicioTs, 
			Date dateFecRealFinalTs,
			boolean booCheckPrevDates,
			boolean booCheckRealDates,
			boolean booCheckRevisionLevel,
			Request request, 
			ResourceBundle resourceBundle,
			Connection conn
			)
			throws SQLException,GcgcCorruptedRegisterException, CenBusinessRuleException{

			Vector vecQS = null;
		try {
			// With a null element id no query runs, and vecQS is passed on as null.
			if (loIdRevisionElement != null) {
				Object[][] obQueryValue = new Object[1][1];
				obQueryValue[0][0] = loIdRevisionElement;
				vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_RP_HierarchicalElements", request, resourceBundle, conn);
			}
		
			checkRevisionDates (dateFecPrevInicioTs, dateFecPrevFinalTs, dateFecRealInicioTs, 
				dateFecRealFinalTs, booCheckPrevDates, booCheckRealDates, 
				booCheckRevisionLevel, vecQS, conn, request.getUser().getId());	
			} catch (InvalidRequest e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
			} catch (GcqsQuerySystemException e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
			} catch (SQLException e) {
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
			}
			
	}

	
	/**
	 * Propagates work-order dates into the revision element hierarchy described by vecQS, and
	 * optionally up to the revision itself. Planned dates only widen element ranges. Real dates
	 * are recomputed from children and from sibling rounds.
	 */
	public static void checkRevisionDates (Date dateFecPrevInicioTs, 
			Date dateFecPrevFinalTs, 
			Date dateFecRealInicioTs, 
			Date dateFecRealFinalTs,
			boolean booChekPrevDates, 
			boolean booCheckRealDates,
			boolean booCheckRevisionLevel,
			Vector vecQS,
			Connection conn,
			long loUserId
			)
			throws SQLException,GcgcCorruptedRegisterException, CenBusinessRuleException{

			Vector vecElementos= null;
			Date dateAuxInicio = null;
			Date dateAuxFin = null;
			CenmanRpElementos pCenmanRpElementosPadre=null;
			long idRevisionCalculo=0;
	
			// Each row is an Object[]. Index 0 is the element id as BigDecimal, and indexes 1 and
			// 2 are the element's planned start and end.
			vecElementos = (Vector)vecQS.elementAt(0);
			
			Object[] objRow = null;
			// The revision summarised at the end is the one owning the first row's element. With
			// no rows, idRevisionCalculo stays 0.
			if(vecElementos != null && !vecElementos.isEmpty() ) {
				objRow = new Object[3];
				objRow = (Object[])((Vector)vecElementos).elementAt(0);
				Long loIdElementoRevision = new Long(((BigDecimal)objRow[0]).longValue());
				CenmanRpElementos pElemento=null;
				pElemento = CenmanRpElementos.read (conn, loIdElementoRevision.longValue());
				idRevisionCalculo = pElemento.getIdRevision();
			}
			// Each element's planned range is widened and never narrowed. For example, an element
			// planned for days 10 to 20 with an order planned for days 8 to 15 gets its start
			// moved to 8 and keeps end 20. Each element is updated even when nothing changed.
			if (booChekPrevDates) {
				for(int i = vecElementos.size()-1; i>=0; i--) {

					objRow = new Object[3];
					objRow = (Object[])((Vector)vecElementos).elementAt(i);
					Long loIdElementoRevision = new Long(((BigDecimal)objRow[0]).longValue());
					dateAuxInicio = (Date)objRow[1];
					dateAuxFin = (Date)objRow[2];					
						pCenmanRpElementosPadre = CenmanRpElementos.read (conn, loIdElementoRevision.longValue());
						
						if((dateFecPrevInicioTs.compareTo(dateAuxInicio))<0){
							pCenmanRpElementosPadre.setFecPrevInicioExtended(new java.sql.Date(dateFecPrevInicioTs.getTime()));
						}

						if((dateFecPrevFinalTs.compareTo(dateAuxFin))>0){
							pCenmanRpElementosPadre.setFecPrevFinalExtended(new java.sql.Date(dateFecPrevFinalTs.getTime()));
						}
					pCenmanRpElementosPadre.update(conn);
				}
			}
			if(booCheckRealDates) {
				// The order's real start and end are first adjusted against the other rounds
				// attached to the last hierarchy element.
				dateFecRealInicioTs = updateIfNeedsRealInitialDate(dateFecRealInicioTs, vecElementos, conn);

				Log.getInstance().info("Fecha Real Ini obtenida Ot:"+dateFecRealInicioTs);
				dateFecRealFinalTs = updateIfNeedsRealFinalDate(dateFecRealFinalTs, vecElementos, conn);

				Log.getInstance().info("Fecha Real Final obtenida Ot:"+dateFecRealFinalTs);

				// Elements are visited from the last row back to the first, and each one is saved
				// after its real dates and state are set.
				for(int i = vecElementos.size()-1; i>=0; i--) {
					objRow = new Object[3];
					objRow = (Object[])((Vector)vecElementos).elementAt(i);
					Long loIdElementoRevision = new Long(((BigDecimal)objRow[0]).longValue());
					pCenmanRpElementosPadre = CenmanRpElementos.read(conn, loIdElementoRevision.longValue());
					Log.getInstance().info("Elemento Padre:"+pCenmanRpElementosPadre.getIdElemento());
					String strCond  = null;
						if (dateFecRealInicioTs!= null) {
							// The last row takes the order's real start directly. Every other
							// element takes the earliest real start among its direct children, or
							// null when no child has started or it has no children.
							if(i == (vecElementos.size()-1)) {
								Log.getInstance().info("7:"+dateFecRealInicioTs);
								pCenmanRpElementosPadre.setFecRealInicioExtended(new java.sql.Date(dateFecRealInicioTs.getTime()));
							} else {
								strCond = "id_padre_rev=" + pCenmanRpElementosPadre.getIdElemento();
								Vector vecHijos = CenmanRpElementos.search(conn, strCond, "");
								if(vecHijos != null && !vecHijos.isEmpty()) {
									Vector vecResult = sameLevelElementLimitDates(vecHijos);
									Boolean booNullInitialSon = (Boolean)vecResult.elementAt(4);
									Date dateMinFecIniRealSon = (Date)vecResult.elementAt(0);
									if(booNullInitialSon.booleanValue()) {
										pCenmanRpElementosPadre.setNullFecRealInicio();
									} else 
									{
										Log.getInstance().info("8:"+dateMinFecIniRealSon);
										pCenmanRpElementosPadre.setFecRealInicioExtended(new java.sql.Date(dateMinFecIniRealSon.getTime()));
									}								
								} else
									pCenmanRpElementosPadre.setNullFecRealInicio();
							}
						} else {
							// With no real start on the order, every element, the last one
							// included, takes its children's earliest start or null.
							strCond = "id_padre_rev=" + pCenmanRpElementosPadre.getIdElemento();
							Vector vecHijos = CenmanRpElementos.search(conn, strCond, "");
							if(vecHijos != null && !vecHijos.isEmpty()) {
								Vector vecResult = sameLevelElementLimitDates(vecHijos);
								Boolean booNullInitialSon = (Boolean)vecResult.elementAt(4);
								Date dateMinFecIniRealSon = (Date)vecResult.elementAt(0);
								if(booNullInitialSon.booleanValue()) {
									pCenmanRpElementosPadre.setNullFecRealInicio();
								} else 
								{
									Log.getInstance().info("9:"+dateMinFecIniRealSon);	
									pCenmanRpElementosPadre.setFecRealInicioExtended(new java.sql.Date(dateMinFecIniRealSon.getTime()));								
								}
							} else
								pCenmanRpElementosPadre.setNullFecRealInicio();
						}
						
						// With a real end on the order, an element with children takes the latest
						// child end. If any child has no end, the element's end is cleared, and
						// the element is set to execution if it has a start. An element without
						// children takes the order's real end.
						if (dateFecRealFinalTs!= null) {
							strCond = "id_padre_rev=" + pCenmanRpElementosPadre.getIdElemento();
							Vector vecHijos = CenmanRpElementos.search(conn, strCond, "");
							if(vecHijos != null && !vecHijos.isEmpty()) {
								Vector vecResult = sameLevelElementLimitDates(vecHijos);
								Boolean booNullFinalSon = (Boolean)vecResult.elementAt(5);
								Date dateMaxFecFinRealSon = (Date)vecResult.elementAt(3);
								if(booNullFinalSon.booleanValue()) {
									pCenmanRpElementosPadre.setNullFecRealFinal();
									if(!pCenmanRpElementosPadre.isNullFecRealInicio())
										pCenmanRpElementosPadre.setCodEstado(CenManShared.getManRevisionStateEjec());
								} else {
									Log.getInstance().info("10:"+dateMaxFecFinRealSon);
									pCenmanRpElementosPadre.setFecRealFinalExtended(new java.sql.Date(dateMaxFecFinRealSon.getTime()));
								}								
							} else {
								Log.getInstance().info("11:"+dateFecRealFinalTs);
								pCenmanRpElementosPadre.setFecRealFinalExtended(new java.sql.Date(dateFecRealFinalTs.getTime() ));
							}
						}
						else {
							pCenmanRpElementosPadre.setNullFecRealFinal();
							if(dateFecRealInicioTs != null)
								pCenmanRpElementosPadre.setCodEstado(CenManShared.getManRevisionStateEjec());
						}		
						Log.getInstance().trace("Mira");
						pCenmanRpElementosPadre.update(conn);
				}
			}
			
			Log.getInstance().info("booCheckRevisionLevel:"+booCheckRevisionLevel);
			// Summarises the revision from its root elements, those with no parent. The revision's
			// real start is the earliest root start and its real end the latest root end. If any
			// root is unfinished, the end is cleared.
			if(booCheckRevisionLevel) {
				CenmanRpRevision pRevision = CenmanRpRevision.read( conn, idRevisionCalculo);
				String strCond = "id_revision=" + idRevisionCalculo + " and id_padre_rev is null";
				Vector vecHijos = CenmanRpElementos.search(conn, strCond, "");
				Log.getInstance().info("booCheckRealDates:"+booCheckRealDates);
				if(booCheckRealDates) {
					Vector vecResult = sameLevelElementLimitDates(vecHijos);
					Boolean booNullInitialSon = (Boolean)vecResult.elementAt(4);
					Date dateMinFecIniRealSon = (Date)vecResult.elementAt(0);
					Boolean booNullFinalSon = (Boolean)vecResult.elementAt(5);
					Date dateMaxFecFinRealSon = (Date)vecResult.elementAt(3);
					Log.getInstance().info("Fecha Real Inicio:"+dateMinFecIniRealSon);
					Log.getInstance().info("Fecha Real Fin:"+dateMaxFecFinRealSon);
						if(booNullInitialSon.booleanValue()) {
							pRevision.setNullFecRealInicio();
						} else {
							pRevision.setFecRealInicioExtended(new java.sql.Date(dateMinFecIniRealSon.getTime()));
						}
						
						if(booNullFinalSon.booleanValue()) {
							pRevision.setNullFecRealFinal();
							// An unfinished revision that has a started root is set to in
							// execution.
							if(!booNullInitialSon.booleanValue()) { 
								pRevision.setCodEstado(CenManShared.getRevStateInExecution());
								// The history is saved before pRevision.update.
								// saveRevisionHistoricState reads the stored state, so it still
								// sees the previous value and skips the entry when the revision
								// was already in execution.
								saveRevisionHistoricState(pRevision.getIdRevision(), pRevision.getIdResponsable(), 
										pRevision.getCodEstado(), new java.sql.Date(System.currentTimeMillis()),
										loUserId, new CenManEmRondaHelper().getClass().getName(), conn);
							}
						} else {
							pRevision.setFecRealFinalExtended(new java.sql.Date(dateMaxFecFinRealSon.getTime()));
						}
						pRevision.update(conn);
				} 
			}
	}

	/**
	 * Returns a six-entry vector for a set of sibling elements. Entries 0 to 3 are the earliest
	 * start, latest start, earliest end and latest end. Entry 4 is true when no element has a real
	 * start, and entry 5 is true when any element lacks a real end. An empty input yields four
	 * nulls, TRUE and FALSE.
	 */
	private static Vector sameLevelElementLimitDates(	Vector vecElRevHermanos) {
		CenmanRpElementos elemento=null;
		Boolean booNullInitial = Boolean.TRUE;
		Boolean booNullFinal = Boolean.FALSE;
		Date dateMinFecIniReal=null;
		Date dateMaxFecIniReal=null;
		Date dateMinFecFinReal=null;
		Date dateMaxFecFinReal=null;
		// The first pass only seeds the minimum and maximum, so each holds the last non-null value
		// seen. The second pass then tightens them. For example, starts 5, 3 and null with ends 9,
		// 7 and null seed 3 and 7, and the result is [3, 5, 7, 9, false, true].
		for(int i = 0 ; i < vecElRevHermanos.size(); i++) {
			elemento=(CenmanRpElementos)vecElRevHermanos.elementAt(i);
			Log.getInstance().info("1.sameLevelElementLimitDates.idElemento = "+elemento.getIdElemento());
			if(!elemento.isNullFecRealInicio()){
				dateMinFecIniReal = new Date(elemento.getFecRealInicioTs().getTime());
				dateMaxFecIniReal= new Date(elemento.getFecRealInicioTs().getTime());
				Log.getInstance().info("1#sameLevelElementLimitDates.dateMinFecIniReal = " + dateMinFecIniReal);
				Log.getInstance().info("2#sameLevelElementLimitDates.dateMaxFecIniReal = " + dateMaxFecIniReal);
			}
		    if(!elemento.isNullFecRealFinal()){
				dateMinFecFinReal = new Date(elemento.getFecRealFinalTs().getTime());
				dateMaxFecFinReal = new Date(elemento.getFecRealFinalTs().getTime());
				Log.getInstance().info("3#sameLevelElementLimitDates.dateMinFecFinReal = " + dateMinFecFinReal);
				Log.getInstance().info("4#sameLevelElementLimitDates.dateMaxFecIniReal = " + dateMaxFecFinReal);
		    }
		}
		
		for(int i = 0 ; i < vecElRevHermanos.size(); i++) {
			elemento=(CenmanRpElementos)vecElRevHermanos.elementAt(i);
			Log.getInstance().info("2.sameLevelElementLimitDates.idElemento = "+elemento.getIdElemento());
			if(!elemento.isNullFecRealInicio()){
				// One element with a real start is enough to make the no-start flag false.
				booNullInitial =  Boolean.FALSE;
				if(elemento.getFecRealInicio().compareTo(dateMinFecIniReal)<0){
					dateMinFecIniReal = new Date(elemento.getFecRealInicioTs().getTime());
					Log.getInstance().info("5#sameLevelElementLimitDates.dateMinFecIniReal = " + dateMinFecIniReal);
				}	
				if(elemento.getFecRealInicio().compareTo(dateMaxFecIniReal)>0){
					dateMaxFecIniReal = new Date(elemento.getFecRealInicioTs().getTime());
					Log.getInstance().info("6#sameLevelElementLimitDates.dateMaxFecIniReal = " + dateMaxFecIniReal);
				}
			} 
			if(!elemento.isNullFecRealFinal()){
				if(elemento.getFecRealFinal().compareTo(dateMinFecFinReal)<0){
					dateMinFecFinReal = new Date(elemento.getFecRealFinalTs().getTime());
					Log.getInstance().info("7#sameLevelElementLimitDates.dateMinFecFinReal = " + dateMinFecFinReal);
				}	
				if(elemento.getFecRealFinal().compareTo(dateMaxFecFinReal)>0){
					dateMaxFecFinReal = new Date(elemento.getFecRealFinalTs().getTime());
					Log.getInstance().info("8#sameLevelElementLimitDates.dateMaxFecFinReal = " + dateMaxFecFinReal);
				}
				
			} else {
				// One element without a real end is enough to make the missing-end flag true.
				booNullFinal =  Boolean.TRUE;
			}
		}
		Vector vecDates = new Vector(6);
		vecDates.addElement(dateMinFecIniReal);
		vecDates.addElement(dateMaxFecIniReal);
		vecDates.addElement(dateMinFecFinReal);
		vecDates.addElement(dateMaxFecFinReal);
		vecDates.addElement(booNullInitial);
		vecDates.addElement(booNullFinal);
		return vecDates;
	}
	
	
	/**
	 * Returns the earliest real start among the rounds attached to the last hierarchy element,
	 * starting from the caller's value. Rounds are considered only when the caller's value is
	 * non-null, and a null caller value returns null.
	 */
	private static Date updateIfNeedsRealInitialDate(
		Date dateFecRealInicioTs, Vector vecElementos, Connection conn)
		throws SQLException {
		Date dateFecResult = null;
		if (dateFecRealInicioTs != null)
			dateFecResult = new Date(dateFecRealInicioTs.getTime());
		Date dateFecOt = null;
		CenmanEmRondas pRound = null;

		Object[] objRow = new Object[3];

		// vecElementos must be non-empty, because the rounds are looked up under the element in
		// its last row.
		objRow = (Object[]) ((Vector) vecElementos)
				.elementAt(vecElementos.size()-1);
		Vector vecOt = CenmanEmRondas.search(conn, "id_padre_rev="
				+ objRow[0], "");
		
		if (vecOt != null && !vecOt.isEmpty()) {
			for (int i = 0; i < vecOt.size(); i ++) {
				pRound = (CenmanEmRondas) vecOt.elementAt(i);
				Log.getInstance().info("ID RONDA = "+pRound.getIdRonda());
				if (dateFecRealInicioTs != null
						&& !pRound.isNullFecRealInicioTs()) {
					dateFecOt = new Date(
							pRound.getFecRealInicioTs().getTime());
					
					// When the first round has a real start, it replaces the caller's value before
					// comparing. For example, caller 10 with rounds 12 and 8 gives 12, then 8.
					// Caller 10 with rounds null and 12 keeps 10.
					if (i == 0)
						dateFecResult = new Date(dateFecOt.getTime());
					Log.getInstance().info("FECHA OT = "+dateFecOt);    
					Log.getInstance().info("FECHA RESULT = "+dateFecResult);    
					if ((dateFecOt.compareTo(dateFecResult)) < 0) {
						dateFecResult = new Date(dateFecOt.getTime());
						Log.getInstance().info("FECHA DEVOLVER RESULT = "+dateFecResult);    
					}
				}
			}
		}
		return dateFecResult;
	}
	
	/**
	 * Mirror of the initial-date helper that keeps the latest real end instead. For example,
	 * caller 20 with rounds 15 and 18 gives 15, then 18, so the result can end up earlier than the
	 * caller's value.
	 */
	private static Date updateIfNeedsRealFinalDate(Date dateFecRealFinalTs, Vector vecElementos, Connection conn)
			throws SQLException {
			Date dateFecResult = null;
			if (dateFecRealFinalTs != null)
				dateFecResult = new Date(dateFecRealFinalTs.getTime());
			Date dateFecOt = null;
			CenmanEmRondas pRound = null;
			
			Object[] objRow = new Object[3];
		
			objRow = (Object[]) ((Vector) vecElementos)
					.elementAt(vecElementos.size() - 1);
			Vector vecOt = CenmanEmRondas.search(conn, "id_padre_rev="
					+ objRow[0], "");
		
			if (vecOt != null && !vecOt.isEmpty()) {
				for (int i = 0; i < vecOt.size(); i ++) {
					pRound = (CenmanEmRondas) vecOt.elementAt(i);
					if (dateFecRealFinalTs != null
							&& !pRound.isNullFecRealFinalTs()) {
						dateFecOt = pRound.getFecRealFinalTs();
		
						// As in the start helper, a first round with a real end replaces the
						// caller's value, so later rounds are compared against it.
						if (i == 0){
						    dateFecResult = new Date( dateFecOt.getTime() ) ;
						    }
						
						if (dateFecOt.compareTo(dateFecResult) > 0) {
							dateFecResult = new Date(dateFecOt.getTime());
						}
					}
				}
			}
			return dateFecResult;
		}

	/**
	 * Writes a historic state entry for the revision unless its stored state is already in
	 * execution. Calling this before saving the new state prevents a repeated entry while the
	 * revision stays in execution.
	 */
	public static void saveRevisionHistoricState(
		long loIdRevision, 
		long loIdResponsable,
		String strCodEstado, 
		java.sql.Date updateDate, 
		long loUserId,
		String strUpdateProgram, 
		Connection conn) throws SQLException, CenBusinessRuleException {
			
		CenmanRpRevision pRevisionTemp = new CenmanRpRevision();
		// The stored record is read so the comparison uses the saved state, not the caller's
		// in-memory copy.
		pRevisionTemp = CenmanRpRevision.read(conn, loIdRevision);
		String strOldCodState = pRevisionTemp.getCodEstado();
		CenManRPModifyDetailedRevision pCenManRPModifyDetailedRev = null;
		if(!strOldCodState.equals(CenManShared.getRevStateInExecution())){
			pCenManRPModifyDetailedRev = new CenManRPModifyDetailedRevision();
			pCenManRPModifyDetailedRev.saveHistoric(loIdRevision,
			loIdResponsable, strCodEstado,
			updateDate, loUserId,
			strUpdateProgram, conn);
		}
	}

	/**
	 * Inserts the given history row according to a general parameter. Any change logs every time,
	 * state change logs only when the state differs, and state and closed logs when the state
	 * differs or the initial state was closed. Other parameter values insert nothing.
	 */
	public	static	void	logChangeState( 
	        CenmanEmRondaEstados pCenmanEmRondaEstados,
	        String strInitialStateCod,
	        Connection conn,
	        ResourceBundle resourceBundle	)
       				throws  SQLException, BusinessRuleException
	{
		String strStateCod = null;
		String strParameterValue = CenManMethodShared.readGeneralParameter(
			CenManShared.getManChangeLogInOt(), conn, resourceBundle);
	
		strStateCod = pCenmanEmRondaEstados.getCodEstado();
	
		if (strParameterValue.equals(CenManShared
				.getResponsableAnyChangeValue()))
			pCenmanEmRondaEstados.insert(conn);
	
		if (strParameterValue.equals(CenManShared
				.getResponsableStateChangeValue())
				&& !strInitialStateCod.equals(strStateCod))
			pCenmanEmRondaEstados.insert(conn);
	
		if (strParameterValue
				.equals(CenManShared.getResponsableStateAndClosedOtChangeValue())
				&& (strInitialStateCod.equals(CenManShared
						.getManOtEstadoCerr()) || !strInitialStateCod
						.equals(strStateCod)))
			pCenmanEmRondaEstados.insert(conn);
	}
	
	/**
	 * Reads list 0 of the interface output. It must hold exactly one value, a Boolean, and the
	 * method returns that value. Any other count throws through launchException with the
	 * interface-error key.
	 */
	private static boolean processReturnData(List outputData)
					throws CenBusinessRuleException{
		int intNumberOfOutputData = 0;
		Boolean boReturnedData = null;		
		List alTemp = null;

		boolean booReturn = false;
		
		alTemp = (ArrayList)outputData.get(_INPUT);
		intNumberOfOutputData = alTemp.size();
		if(intNumberOfOutputData != 1){
			launchException(_INTERFAZ_ERROR);
		} else{
			// A non-Boolean single value would fail the cast with ClassCastException rather than a
			// business error.
			boReturnedData = (Boolean)alTemp.get(_INPUT);		
			Log.getInstance().trace("Resultado interfase OPERACION insertar en el Libro de Registros: "+ boReturnedData);
			if(boReturnedData.booleanValue() == true){
				booReturn = true;
			}
		}
		return booReturn;
	}
	
	/**
	 * Finds the company of a work order through its inventory item. When the order has no
	 * inventory id, the grouping is read and the grouping's inventory id is used.
	 */
	public	static	long	ObtainIdEmpresaOT( 
	        CenmanEmRondas pOT,
	        Connection conn,
	        Request request,
	        ResourceBundle resourceBundle	)
           		throws  CenBusinessRuleException
	{
		long loIdEmpresa = 0;
		long loIdAgrup = 0;
		
		if(pOT.isNullIdSecuencialInventario()) {
			loIdAgrup = pOT.getIdAgrupacion();
			try {
			    CenmanInvAgrupacion pAgrup = CenmanInvAgrupacion.read(conn, loIdAgrup);
					loIdEmpresa = ObtainEmpresa(pAgrup.getIdSecuencialInventario(), conn, request, resourceBundle);
			} catch (SQLException e) {
			    throw Exception_helper.convertToCenBusinessRuleException(
					        e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
			}			
		}
		else
			loIdEmpresa = ObtainEmpresa(pOT.getIdSecuencialInventario(), conn, request, resourceBundle);
		
		return loIdEmpresa;
	}
	
	/**
	 * Runs the company query for an inventory item and returns the first column of the first row.
	 * It requires at least one row, and query and SQL failures are wrapped as
	 * CenBusinessRuleException.
	 */
	public	static	long	ObtainEmpresa( 
	        long	loIdSecuencialInventario,
	        Connection conn,
	        Request request,
	        ResourceBundle resourceBundle	)
           		throws  CenBusinessRuleException
	{
		Long loIdSecuencialEmpresa = null;
		
		try{
			Object[][] obQueryValue = new Object[1][1];
			obQueryValue[0][0] = new Long(loIdSecuencialInventario);
			List vecQS = CenManVerifications.callQuerySystem(obQueryValue,
					"CENMAN_EmObtainEmpresa" , request, resourceBundle, conn);
			List vecMeasure = (Vector)((Vector)vecQS).elementAt(0);		
			Object[] objRow = (Object[])((Vector)vecMeasure).elementAt(0);
			loIdSecuencialEmpresa = new Long(((java.math.BigDecimal)objRow[0]).longValue());
		}catch(InvalidRequest e){
			throw Exception_helper.convertToCenBusinessRuleException(
				e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
		}catch(GcqsQuerySystemException e){
			throw Exception_helper.convertToCenBusinessRuleException(
				e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
		}catch(SQLException e){
			throw Exception_helper.convertToCenBusinessRuleException(
				e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
		}
		return loIdSecuencialEmpresa.longValue();
	}
	
	/**
	 * Makes the round's stored tasks match the supplied array. Tasks missing from the array are
	 * deleted, entries without an id are inserted with new ids, and the rest are updated. A task
	 * that has part entries cannot be deleted and raises ErrorTaskPartExist.
	 */
	public static void setTaskForWorkOrder(
					CenmanEmRondaTareas[] pCenmanEmOtTareasArray,
					CenmanEmRondas pCenmanEmRondas,
					Connection conn, 
					Request request, 
					ResourceBundle resourceBundle)
				throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		
		long loIdOt = pCenmanEmRondas.getIdRonda();
		CenmanEmRondaTareas pCenmanEmOtTareasDetete = null;
		Vector vecPartTask = null;
		
		// A null or empty array means the round should have no tasks, which is handled in the else
		// branch.
		if (pCenmanEmOtTareasArray != null && pCenmanEmOtTareasArray.length > 0){
			Vector vecActuallyTask = CenmanEmRondaTareas.search(conn, 
								"id_ronda=" + loIdOt, "");
			
			if(vecActuallyTask != null && !vecActuallyTask.isEmpty()){
				
				for (int intCount = 0; intCount < vecActuallyTask.size(); intCount ++){
					
					pCenmanEmOtTareasDetete = (CenmanEmRondaTareas) vecActuallyTask.elementAt(intCount);
					boolean booDelete = true;
					
					for (int intAux = 0; intAux < pCenmanEmOtTareasArray.length; intAux ++){
						// Tasks are matched by task id. New entries with no id never match a
						// stored task.
						if(pCenmanEmOtTareasDetete.getIdTarea() == pCenmanEmOtTareasArray[intAux].getIdTarea()) {
							booDelete = false;
						}
					}
		
					if(booDelete){
						vecPartTask = CenmanEmParteTareas.search(
							conn, "id_tarea="+pCenmanEmOtTareasDetete.getIdTarea(), "");
						if(vecPartTask != null && !vecPartTask.isEmpty()){	
							// Deletions already made in this loop stay on the connection when this
							// throws. Undoing them is left to the caller's transaction.
							throw new BusinessRuleException (resourceBundle.getString("ErrorTaskPartExist"), _ERROR_BUSSINES_CODE);
						}else
							pCenmanEmOtTareasDetete.delete(conn);
					}
				}
		
				for (int intCount = 0; intCount < pCenmanEmOtTareasArray.length; intCount ++){
		
					if(pCenmanEmOtTareasArray[intCount].isNullIdTarea()) {
		
						pCenmanEmOtTareasArray[intCount].newId(conn);
						pCenmanEmOtTareasArray[intCount].insert(conn);
					} 
					else{
						pCenmanEmOtTareasArray[intCount].update(conn);
					}
				}
			} else {
				// When the round has no stored tasks, every entry gets a new id and is inserted,
				// even if it already carries one.
				for (int intCount = 0; intCount < pCenmanEmOtTareasArray.length; intCount ++){
					pCenmanEmOtTareasArray[intCount].newId(conn);
					pCenmanEmOtTareasArray[intCount].insert(conn);
				}
			}
		} else {
			Vector vecTaskDelete = CenmanEmRondaTareas.search(conn, 
							"id_ronda=" + loIdOt, "");
			
			if( vecTaskDelete != null && ! vecTaskDelete.isEmpty() ){
				
				for (int intCount = 0; intCount < vecTaskDelete.size(); intCount ++){
					pCenmanEmOtTareasDetete = (CenmanEmRondaTareas) vecTaskDelete.elementAt(intCount);
					
					vecPartTask = CenmanEmParteTareas.search(
						conn, "id_tarea="+pCenmanEmOtTareasDetete.getIdTarea(), "");
                    
                    // Every stored task must be free of part entries. The first one that has any
                    // stops the loop, leaving the tasks before it deleted.
                    if(vecPartTask != null && !vecPartTask.isEmpty())
				        throw new BusinessRuleException (resourceBundle.getString("ErrorTaskPartExist"), _ERROR_BUSSINES_CODE);
				        
					pCenmanEmOtTareasDetete.delete(conn);
				}
			}
		}
	}
	
	
	/**
	 * Doubles each single quote so the value can sit inside a SQL string literal, for example a'b
	 * becomes a''b. A null value is returned as null and concatenates as the text null.
	 */
	private static String escapeSqlLiteral(String strValue) {
		if (strValue == null) {
			return null;
		}
		return strValue.replace("'", "''");
	}

	/**
	 * Always throws. The bundle locale comes from CenManEmInterfacesDataHelper, and the message is
	 * the key's text formatted with argument 0.
	 */
	private static void launchException(String strKey)
			                throws CenBusinessRuleException{
		ResourceBundle bundle = null;	
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
			 new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
			 CenManEmInterfacesDataHelper.getInstance().getCountryCode()));	
		String strMessage =	String_helper.format(bundle.getString(strKey), new Integer(_INPUT));
		throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
			   strKey, strMessage);
	}
					
	
	/**
	 * Batch entry point. It reads the same session values as the ExecuteObject overload but takes
	 * the bundle from the batch object.
	 */
	public static void insertLookBook(
			CenManBatchSessionObject object, 
			CenmanEmRondas pOT, 
			String strNewEstado)
	throws CenBusinessRuleException{
	insertLookBook(object.getSession().getUser(), 
		object.getSession().getProfile(),
		object.getSession().getLanguage(),
		object.getSession().getCountry(),
		object.getConnection(), 
		object.getResourceBundle(), pOT, strNewEstado);
}

	
}
