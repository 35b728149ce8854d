/*
 * Inserts one or more inventory groupings from an insert request, with the inventory rows linked
 * to each, in a single transaction on the request's connection. executeBusiness runs
 * executeBusinessImpl, which turns autocommit off and passes control to insertaAgrupacion. That
 * method validates mandatory fields and, for each grouping, asks the query system whether its code
 * is already used for the functional element. It then writes a CenmanInvAgrupacion row followed by
 * its CenmanInvAgrupInventario rows and records the new ids in a result stored on the
 * ExecuteObject, which getResult reads back. Failures are rolled back and rethrown as
 * CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.man.inventory.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.inventory.servlets.CenManInvAgrupacionResultDOMImpl;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvAgrupacionInsertRequest;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvAgrupacionResult;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglTipoEquipo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * executeBusiness does the insert work and leaves its result on the ExecuteObject; getResult
 * returns that stored object, so it depends on executeBusiness having run first.
 */
public class CenmanInsertAgrupationService  extends CenManStandardService{


    /** Profile para la conexion al esquema CENMAN. */
    private static final String DB_PROFILE        = "dbcenman";
	/**
	 * The message keys below are resolved through object.getBundleValue to build exception text;
	 * several handlers also pass the same key as the exception key.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	/**
	 * Argument that String_helper.format places into the invalid-format bundle message.
	 */
	private static final int    _INPUT = 0;
	/**
	 * Error code used for every CenBusinessRuleException this class builds.
	 */
	private static final int    _ERROR_BUSSINES_CODE = -100;
    private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
    private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";
    private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
    private static final String _ERROR_AGRUP = "ErrorAgrupationVoid";
    /**
     * Raised when the query system reports that the grouping code already exists for the
     * functional element.
     */
    private static final String _ERROR_CODE_AGRUP = "ErrorCodeAgrupationExists";
    /**
     * Raised when the request contains no grouping sections at all.
     */
    private static final String _ERROR_SECTION = "ErrorNoSection";

    /**
     * Each checked failure of executeBusinessImpl is first rolled back on the object's connection
     * and then mapped to a CenBusinessRuleException, so callers only ever see that one exception
     * type.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        try {
            executeBusinessImpl(object);
        } catch (CenBusinessRuleException cexc) {
          // Business exceptions already of the right type are rethrown unchanged once the rollback
          // is done.
          rollback(object);
          throw cexc;
        } catch (InvalidRequest e) {
            rollback(object);
            e.printStackTrace();
            String KEY = _INVALID_XML_FORMAT;
            // Request-format problems use the invalid-XML key, with the bundle text formatted
            // using _INPUT.
            String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        } catch (InvalidResult e) {
          rollback(object);
          e.printStackTrace();
          String KEY = _INVALID_XML_FORMAT;
          // Result-format problems share the invalid-XML key, but the bundle text is used without
          // formatting.
          String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
          throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE, KEY,MESSAGE);
      } catch (GcgcCorruptedRegisterException e) {
        rollback(object);
        e.printStackTrace();
        String KEY = _CORRUPTED_REGISTER;
        // A corrupted register from persistence gets its own bundle key.
        String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
        throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE ,KEY,MESSAGE);
    } catch (MissingMandatoryFieldException e) {
      rollback(object);
      e.printStackTrace();
      // treatXmlFormatException always throws, so control never leaves this catch normally.
      treatXmlFormatException(e,object);
  } catch (InvalidValueFormatException exc) {
      rollback(object);
      exc.printStackTrace();
      // This is the only handler that also writes the failure to the application log.
      Log.getInstance().error(exc.toString());
      String KEY = _INVALID_XML_FORMAT;
      String s = String_helper.format( object.getBundleValue(KEY), new Integer(_INPUT));
      throw Exception_helper.convertToCenBusinessRuleException(exc, _ERROR_BUSSINES_CODE, KEY, s);
    } catch (SQLException exc) {
      rollback(object);
      /**
       *@todo gestion de errores de tipo sql no controlados
       */
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
    } catch (GcqsQuerySystemException exc) {
      rollback(object);
      /**
       *@todo gestion de errores de tipo QS no controlados
       */
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_CALLING_QS), object.getBundleValue(_ERROR_CALLING_QS));
    }
  }

    /**
     * Operaciones de negocio.
     *
     * @param object
     * @return
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     * @throws InvalidResult
     * @throws GcgcCorruptedRegisterException
     * @throws MissingMandatoryFieldException
     * @throws InvalidValueFormatException
     * @throws GcqsQuerySystemException 
     */
    public Result executeBusinessImpl(ExecuteObject object)
            throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult,
            GcgcCorruptedRegisterException, 
            MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException {
        // This instance is replaced by the one insertaAgrupacion returns.
        ICenManInvAgrupacionResult result = new CenManInvAgrupacionResultDOMImpl();
        Connection conn = object.getConnection();
        // Autocommit is turned off so that all inserts for every grouping become one transaction,
        // committed only at the end of insertaAgrupacion.
        conn.setAutoCommit(false);
        result = insertaAgrupacion(object);
        return result;
    }

    /**
     * Inserta las agrupaciones.
     *
     * @param object
     * @return
     * @throws CenBusinessRuleException 
     * @throws InvalidRequest 
     * @throws SQLException 
     * @throws InvalidResult 
     * @throws MissingMandatoryFieldException 
     * @throws InvalidValueFormatException 
     */
    private ICenManInvAgrupacionResult insertaAgrupacion(ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException{
        Connection conn = null;
        ICenManInvAgrupacionResult.CenManInvAgrupacion rCenManInvAgrupacion = null;
        CenManInvAgrupacionResultDOMImpl result = new CenManInvAgrupacionResultDOMImpl();
        ICenManInvAgrupacionInsertRequest insertRequest = null;
        // The request must implement ICenManInvAgrupacionInsertRequest, or the cast fails with
        // ClassCastException.
        insertRequest = (ICenManInvAgrupacionInsertRequest) (object.getRequest());
        //Metodo que valida que no falten los campos obligatorios en la request
        insertRequest.validateMandatoryFields();
        // The locals below are declared once and reassigned for each grouping and each inventory
        // child, so every iteration reads fresh values from the request.
        CenmanInvAgrupacion pCenmanInvAgrupacion = null;
        CenmanInvAgrupInventario pCenmanInvAgrupInventario = null;
        Long loIdAgrupacion = null;
        Long loIdFuncional = null;
        Long loIdFisico = null;
        Long loIdNodoGestion = null;
        String strCodAgrupacion = null;
        String strDesAgrupacion= null;
        String strTipoAgrupacion= null;
        Long loIdResponsable = null;
        Boolean booFlgTecnicoLegal = null;
        Long  loIdReglamento = null;
        String strCodTipoEquipo = null;
        Long loIdAgrupInven = null;
        Long loNumOrden = null;
        Long loIdFuncionalAsociado = null;
        Long loIdFisicoAsociado = null;
        Long loFlgDisponible = null;
        ICenManInvAgrupacionInsertRequest.Agrupacion cenmanInvAgrupacion = null;
        ICenManInvAgrupacionInsertRequest.Agrupacion.Agrup cenmanInvAgrup = null;
        ICenManInvAgrupacionInsertRequest.Agrupacion.Agrup.AgrupInventario cenmanInvAgrupInventario = null;
        ResourceBundle resourceBundle = null;
        resourceBundle = object.getBundle();
        conn = object.getConnection();
        try{
    		// Desactiva el autocommit de las conexiones
			conn.setAutoCommit(false);
            // An empty request is rejected before anything is written.
            int nElement = insertRequest.getAgrupacionCount();
            if (nElement == 0){
                //Si el "Con Agrupacion" no figura en el XML de entrada, no se permite la entrada
                throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SECTION), object.getBundleValue(_ERROR_SECTION));
            }
            // Groupings are processed in request order; an exception in a later one leaves earlier
            // inserts uncommitted, so they are discarded by the rollback in finally.
            for (int nCount = 0; nCount < nElement; nCount++) {
                //En cenmanInvAgrupacion se recogen todos los datos del nodo "Con Agrupacion"
                cenmanInvAgrupacion = insertRequest.getAgrupacion(nCount);
                loIdFuncional = cenmanInvAgrupacion.getIdSecuencialElementos();
                loIdFisico = cenmanInvAgrupacion.getIdSecuencialInventario();
                loIdNodoGestion = cenmanInvAgrupacion.getIdNodoGestion();
                strCodAgrupacion = cenmanInvAgrupacion.getCodAgrupacion();
                strDesAgrupacion = cenmanInvAgrupacion.getDesAgrupacion();
                strTipoAgrupacion = cenmanInvAgrupacion.getTipoAgrupacion();
                loIdResponsable = cenmanInvAgrupacion.getIdResponsable();
                booFlgTecnicoLegal = cenmanInvAgrupacion.getFlgTecnicoLegal();
                loIdReglamento = cenmanInvAgrupacion.getIdReglamento();
                strCodTipoEquipo = cenmanInvAgrupacion.getCodTipoEquipo();
                //Se recoge el ID REGL TIPO EQUIPO de la tabla CENMAN_ML_REGL_TIPO_EQUIPO
                // Las comillas simples se duplican para que el codigo no altere la consulta
                List lReglTipoEquipo = CenmanMlReglTipoEquipo.search(conn, "cod_tipo_equipo = '"
                        + (strCodTipoEquipo == null ? null : strCodTipoEquipo.replace("'", "''")) + "'" + "AND "
                        + "id_reglamento = " + loIdReglamento, "");
                long    loNumExisting = 0;
                //Obtenemos mediante el QS el numero de agrupaciones con el mismo codigo para el elemento funcional
                loNumExisting = ObtainCountAgrupationCode(loIdFuncional,
                                                          strCodAgrupacion,
                        								  object);
                if(loNumExisting > 0){
                    throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_CODE_AGRUP), object.getBundleValue(_ERROR_CODE_AGRUP));        	  
                }
                //***** INSERTA AGRUPACION *******
                pCenmanInvAgrupacion = new CenmanInvAgrupacion();
                // newId is called on the connection first; the audit fields and data are then set
                // and the row is inserted.
                pCenmanInvAgrupacion.newId(conn);
                // The audit fields are the current time for both dates, the requesting user's id
                // as text, and this class's name as the updating program.
                pCenmanInvAgrupacion.setCreateDate(new Date((new java.util.Date()).getTime()));
                pCenmanInvAgrupacion.setUpdateDate(new Date((new java.util.Date()).getTime()));
                pCenmanInvAgrupacion.setUpdateUser("" + object.getRequest().getUser().getId());
                pCenmanInvAgrupacion.setUpdateProgram(this.getClass().getName());
                // Each nullable column is either explicitly marked null or given the request
                // value; the same pattern repeats for every field below.
                if (null == loIdNodoGestion){
                    pCenmanInvAgrupacion.setNullIdNodoGestion();
                }
                else {
                    pCenmanInvAgrupacion.setIdNodoGestion(loIdNodoGestion);
                }
                if (null == loIdFuncional){
                    pCenmanInvAgrupacion.setNullIdSecuencialElementos();
                }
                else {
                    pCenmanInvAgrupacion.setIdSecuencialElementos(loIdFuncional);
                }
                if (null == loIdFisico){
                    pCenmanInvAgrupacion.setNullIdSecuencialInventario();
                }
                else {
                    pCenmanInvAgrupacion.setIdSecuencialInventario(loIdFisico);
                }
                if (null == strCodAgrupacion){
                    pCenmanInvAgrupacion.setNullCodAgrupacion();
                }
                else {
                    pCenmanInvAgrupacion.setCodAgrupacion(strCodAgrupacion);
                }
                if (null == strDesAgrupacion){
                    pCenmanInvAgrupacion.setNullDesAgrupacion();
                }
                else {
                    pCenmanInvAgrupacion.setDesAgrupacion(strDesAgrupacion);
                }
                if (null == strTipoAgrupacion){
                    pCenmanInvAgrupacion.setNullTipoAgrupacion();
                }
                else {
                    pCenmanInvAgrupacion.setTipoAgrupacion(strTipoAgrupacion);
                }
                if (null == loIdResponsable){
                    pCenmanInvAgrupacion.setNullIdResponsable();
                }
                else {
                    pCenmanInvAgrupacion.setIdResponsable(loIdResponsable);
                }
                if (null == booFlgTecnicoLegal){
                    pCenmanInvAgrupacion.setNullFlgTecnicoLegal();
                }
                else {
                    pCenmanInvAgrupacion.setFlgTecnicoLegal(booFlgTecnicoLegal);
                }
                // The regulation id and equipment code are stored only when the flag is exactly
                // TRUE; a null or FALSE flag leaves them unset, although the lookup above still
                // used them.
                if (Boolean.TRUE.equals(booFlgTecnicoLegal)){
                    pCenmanInvAgrupacion.setIdReglamento(loIdReglamento);
                    pCenmanInvAgrupacion.setCodTipoEquipo(strCodTipoEquipo);
                }
                // The last-modified date is set separately from the audit dates, again to the
                // current time.
                pCenmanInvAgrupacion.setFecUltimaMod(new Date((new java.util.Date()).getTime()));
                //Se inserta el nodo agrupación y se devuelve el id_agrupacion generado
                pCenmanInvAgrupacion.insert(conn);
                // loIdAgrupacion is never null after this point, so each inventory row below
                // receives this grouping's id.
                loIdAgrupacion = new Long(pCenmanInvAgrupacion.getIdAgrupacion());
                //Nodo "Agrupacion"
                cenmanInvAgrup = cenmanInvAgrupacion.getAgrup();
                //Recoge todos los datos del nodo "Agrupacion"
                int nElementsSize = cenmanInvAgrup.getAgrupInventarioCount();
                // Each AgrupInventario child becomes one CenmanInvAgrupInventario row, carrying
                // the same audit fields as the grouping.
                for (int nElementCount = 0; nElementCount < nElementsSize; nElementCount++) {
                    cenmanInvAgrupInventario = cenmanInvAgrup.getAgrupInventario(nElementCount);
                    loNumOrden = cenmanInvAgrupInventario.getNumOrden();
                    loIdFuncionalAsociado = cenmanInvAgrupInventario.getIdSecuencialElementos();
                    loIdFisicoAsociado = cenmanInvAgrupInventario.getIdSecuencialInventario();
                    loFlgDisponible = cenmanInvAgrupInventario.getFlgDisponible();
                    //*** INSERTA AGRUPACION INVENTARIO ***/
                    //Se inserta por cada NODO AGRUPACION existente
                    pCenmanInvAgrupInventario = new CenmanInvAgrupInventario();
                    pCenmanInvAgrupInventario.newId(conn);
                    pCenmanInvAgrupInventario.setCreateDate(new Date((new java.util.Date()).getTime()));
                    pCenmanInvAgrupInventario.setUpdateDate(new Date((new java.util.Date()).getTime()));
                    pCenmanInvAgrupInventario.setUpdateUser("" + object.getRequest().getUser().getId());
                    pCenmanInvAgrupInventario.setUpdateProgram(this.getClass().getName());
                    //Se asocia el IdAgrupacion a la tabla inventario agrupacion
                    if (null == loIdAgrupacion){
                        pCenmanInvAgrupInventario.setNullIdAgrupacion();
                    }
                    else {
                        pCenmanInvAgrupInventario.setIdAgrupacion(loIdAgrupacion);
                    }
                    if (null == loNumOrden){
                        pCenmanInvAgrupInventario.setNullNumOrden();
                    }
                    else {
                        pCenmanInvAgrupInventario.setNumOrden(loNumOrden);
                    }
                    if (null == loIdFuncionalAsociado){
                        pCenmanInvAgrupInventario.setNullIdSecuencialElementos();
                    }
                    else {
                        pCenmanInvAgrupInventario.setIdSecuencialElementos(loIdFuncionalAsociado);
                    }
                    if (null == loIdFisicoAsociado){
                        pCenmanInvAgrupInventario.setNullIdSecuencialInventario();
                    }
                    else {
                        pCenmanInvAgrupInventario.setIdSecuencialInventario(loIdFisicoAsociado);
                    }
                    if (null == loFlgDisponible){
                        pCenmanInvAgrupInventario.setNullFlgDisponible();
                    }
                    else {
                    	// The availability flag arrives as a Long: 0 maps to false, and any other
                    	// value, such as 1 or -1, maps to true.
                    	if(loFlgDisponible == 0){
                    		pCenmanInvAgrupInventario.setFlgDisponible(false);
                    	}
                    	else{
                    		pCenmanInvAgrupInventario.setFlgDisponible(true);                    		
                    	}
                    }
                    // Each call overwrites the previous one, so the row ends up with the id of the
                    // last matching entry; an empty list leaves the id unset.
                    for (int k=0; k<lReglTipoEquipo.size(); k++){
                    	long loIdReglTipoEquipo        = ((CenmanMlReglTipoEquipo)lReglTipoEquipo.get(k)).getIdReglTipoEquipo();
                    	pCenmanInvAgrupInventario.setIdReglTipoEquipo(loIdReglTipoEquipo);
                    }
                    // Every child is inserted on the same connection, inside the transaction
                    // opened above.
                    pCenmanInvAgrupInventario.insert(conn);           
                }
                // Inicializa el objeto de retorno
                rCenManInvAgrupacion = new ICenManInvAgrupacionResult.CenManInvAgrupacion();
                rCenManInvAgrupacion.setIdAgrupacion(loIdAgrupacion);
                rCenManInvAgrupacion.setOptimistLock(new Long(pCenmanInvAgrupacion.getOptimistLock()));
                result.addCenManInvAgrupacion(rCenManInvAgrupacion);
                // The same result object is stored on every iteration, so getResult sees every
                // grouping added so far.
                object.setBusinessObject(result);
            }
            // A single commit covers all groupings and their inventory rows.
            conn.commit();
        } catch (SQLException sqle) {
            // The SQL failure is logged and rolled back, then rethrown for executeBusiness to map
            // to the _ERROR_SQL message.
            Log.getInstance().error(sqle.toString());
            conn.rollback();
            throw sqle;
        } finally {
            // Runs on every exit. After a successful commit nothing is pending, so committed rows
            // stay; on a business exception, such as a duplicate code, this discards the
            // uncommitted inserts.
            conn.rollback();
        }
        return result;
    }
    
    /**
	 * Método que recoge el número de distintas agrupaciones (cod_agrupacion) existentes para un elemento funcional.
	 * 
	 * @param loIdMainElem
	 * @param strCode
	 * @param object
	 * @return
	 */
    private long ObtainCountAgrupationCode(long loIdMainElem, String strCode, ExecuteObject object) throws CenBusinessRuleException {
		 // Holds the number of existing groupings with this code for the element.
		 Long loCont  = null;
    	try{
		    // Prepara los parametros para el acceso al QS
            Object[][] obQueryValue    = new Object[1][2];
            obQueryValue[0][0] = new Long(loIdMainElem);
            obQueryValue[0][1] = strCode;
			//Accede al QS
		    List vec_QS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_INV_VerifyAgrupationCode_Query",
			                                                  object.getRequest(), object.getBundle(), object.getConnection());
            // The query result is read as nested Vectors: its first element is the row list, and
            // that list's first element is an Object[] row.
            List vec_measure = (Vector) ((Vector) vec_QS).elementAt(0);
		    Object[] obj_row = (Object[]) ((Vector) vec_measure).elementAt(0);
		    // The first column is converted through its text form, so any numeric type works; for
		    // example, a value of 3 gives 3L. A null or non-numeric value throws
		    // NumberFormatException.
		    loCont = new Long(""+obj_row[0]);
    	}catch (InvalidRequest e) {
            // Every failure is mapped with _ERROR_METHOD as both key and message, without looking
            // it up in the bundle.
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_METHOD,_ERROR_METHOD);
    	} catch (GcqsQuerySystemException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE , _ERROR_METHOD,_ERROR_METHOD);
    	} catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_METHOD,_ERROR_METHOD);
		}
    	return (loCont);
	}

    protected Result getResult(ExecuteObject object) {
        // Returns the object stored during the insert loop; it must implement
        // ICenManInvAgrupacionResult, or the cast fails.
        ICenManInvAgrupacionResult result = (ICenManInvAgrupacionResult) object.getBusinessObject();
        return result;
    }

    /**
     * Método estático para construir una excepción normalizada.
     * 
     * @param e la excepción capturada
     * @param object el wrapper de la transacción
     * @throws CenBusinessRuleException
     */
    private static void treatXmlFormatException(Exception e, ExecuteObject object) throws CenBusinessRuleException {
        // Builds the invalid-XML business exception and always throws it.
        String KEY_ERR = _INVALID_XML_FORMAT;
        String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
        // Rolls back through the ExecuteObject itself, in addition to the rollback executeBusiness
        // already ran on its connection.
        object.rollback();
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY_ERR, MESSAGE);
    }

    /*****************************************************************************************************
     * Método estático para realizar un rollback de la transacción.
     * 
     * @param object referencia al objeto que contiene la conexión con la base de datos correspondiente *
     * @throws CenBusinessRuleException excepción de negocio
     ****************************************************************************************************/
    private static void rollback(ExecuteObject object) throws CenBusinessRuleException
    {
        // Rolls back the connection held by the ExecuteObject; the calls above rely on it to undo
        // uncommitted inserts.
        Connection conn = object.getConnection();
        try
        {
            conn.rollback();
        } catch (SQLException e)
        {
            // A failing rollback is itself reported as an _ERROR_SQL business exception, which
            // replaces the exception being handled in executeBusiness.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
        }
    }
}
