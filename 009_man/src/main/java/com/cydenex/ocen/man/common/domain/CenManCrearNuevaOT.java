/*
 * Creates a new work order from a request. It resolves the functional element, the parent
 * location, the work type and the requesting user by searching the database. It then inserts the
 * order, one linked element row, one status-history row and, when the request reports a fault, a
 * fault row, all on the connection held by ExecuteObject. Everything is committed once, after the
 * last insert, and the new order id is stored as the business object that getResult later returns.
 * Database, request and result failures are converted into CenBusinessRuleException with code
 * -100.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManCrearNuevaOtResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManCrearNuevaOtRequest;
import com.cydenex.ocen.man.common.servlets.ICenManCrearNuevaOtResult;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmWorkOrderHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtAverias;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTbjo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Vector;

public class CenManCrearNuevaOT
    extends CenManStandardService
{



    public String toString()
    {
       return ObjectAnalyzer.toString(this, false, true);
    }


    /**
     * The framework calls this first and getResult afterwards, so getResult depends on the
     * business object set here.
     */
    protected void executeBusiness(ExecuteObject object)
        throws CenBusinessRuleException
    {
        executeBusinessImpl(object);
    }



    private void executeBusinessImpl(ExecuteObject object)
        throws CenBusinessRuleException
    {
        Log logger      = null;

        ICenManCrearNuevaOtRequest request = (ICenManCrearNuevaOtRequest) object.getRequest();

        ICenManCrearNuevaOtResult result = null;

        String strClassName = getClass().getName();

        logger = Log.getInstance();
        logger.trace("Inicio del servicio " + strClassName);


        try
        {
        
            GcssUser                pUserSrv  = null;

            CenmanEmOrdenTrabajo pOt = new CenmanEmOrdenTrabajo();

            CenmanEmOtElementos pOtElem = new CenmanEmOtElementos();

            CenmanEmOtAverias pOtAverias = new CenmanEmOtAverias();

            // The id must be assigned before any child row is built, because each child copies
            // pOt.getIdOt().
            pOt.newId(object.getConnection());
 

            CenbdeElementos elemCodFunc = null;
            // Request values are embedded directly into the WHERE clause, so escapeSql doubles any
            // quote first. When several elements share the code, the first one returned is used.
            Vector elemsFunc = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '" + escapeSql(request.getCodFuncional()) + "'", null);
            if(!elemsFunc.isEmpty()){
               elemCodFunc = (CenbdeElementos) elemsFunc.get(0);
               pOt.setIdSecuencialElementos(elemCodFunc.getIdSecuencialElementos());
               pOt.setIdSecuencialInventario(elemCodFunc.getIdSecuencialInventario());
             // An order number is generated only when the element exists. A zero result aborts the
             // whole service with the ErrorGenNumOt message before anything is inserted.
             Long loNumOtDef = obtenerNumOt(elemCodFunc.getIdSecuencialInventario(),object);
             if(loNumOtDef == null || loNumOtDef.longValue() == 0){
                   throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundle().getString("ErrorGenNumOt"), object.getBundle().getString("ErrorGenNumOt"));
             }
             pOt.setNumOt(loNumOtDef);

            }else{
              // Without a matching element the order is saved with no element, inventory or
              // number, and the element row later copies those nulls.
              pOt.setNullIdSecuencialElementos();
              pOt.setNullIdSecuencialInventario();
              pOt.setNullNumOt();
            } 

             CenbdeElementos elemEmplzPadre = null;
             // The one parent element found fills the connection node, the management node and the
             // plant alike.
             Vector elemsEmplz = CenbdeElementos.search(object.getConnection(), "COD_FUNCIONAL = '" + escapeSql(request.getEmplazPadre()) + "'", null);
             if(!elemsEmplz.isEmpty()){
                elemEmplzPadre = (CenbdeElementos) elemsEmplz.get(0);
                pOt.setIdNodoConexion(elemEmplzPadre.getIdSecuencialElementos());
                pOt.setIdNodoGestion(elemEmplzPadre.getIdSecuencialElementos());
                pOt.setIdPlanta(elemEmplzPadre.getIdSecuencialElementos());
             }else{
              pOt.setNullIdNodoConexion();
              pOt.setNullIdNodoGestion();
              pOt.setNullIdPlanta();
             }



            pOt.setNullIdSolicitud();






            pOt.setDesTrabajo(request.getDesc());
            pOt.setDesTrabajoX(request.getDesc());

            // Every new order starts in the requested state; the status-history row below copies
            // this same code.
            pOt.setCodEstado(CenManShared.getManOtEstadoSolic());

            pOt.setCodPrioridad(request.getCriticidad());

            if(request.existsServEjecutor()){
               pOt.setCodServEjec(request.getServEjecutor());
            }  

            // The work type is matched by its description text; an unknown description leaves the
            // type null instead of failing.
            Vector tipTbjo = CenmanEmTipoTbjo.search(object.getConnection(), "DES_TIPO_TBJO = '" + escapeSql(request.getTipTrabajo()) + "'", null);
            if(!tipTbjo.isEmpty()){
              pOt.setIdTipoTbjo(((CenmanEmTipoTbjo) tipTbjo.get(0)).getIdTipoTbjo());
            }else{
              pOt.setNullIdTipoTbjo();
            } 

            pOt.setCodEquipTbjo(request.getEquipTrabajo());

            pOt.setCodCondicOp(CenManShared.getManCondOperacMarcha());

            // This requester is only a fallback, replaced below when the request names a user
            // found in the user table.
            pOt.setCodSolicitante(request.getServSolic());

            pOt.setFlgProgramado(false);

            pOt.setFlgFueraPlazo(false);

            pOt.setFlgNotificacion(false);

            pOt.setFecGeneracionTs(new Timestamp(System.currentTimeMillis()));

            pOt.setFlgDescargo(false);

            pOt.setFlgRelevante(false);
 

            pOt.setNumOtExterno(request.getIdIncidencia());


            pOt.setFlgAveria(false);

            pOt.setFlgCritico(false);

            pOt.setFlgGamaAutom(false);

            pOt.setFlgConfBalance(false);

            pOt.setFlgEnvioContratista(false);
            pOt.setFlgInstruccSegur(false);


            
            Log.getInstance().info("Usuario Recibido:" + request.getUsuario());

            if(request.getUsuario() != null) {

              // Login names are compared in upper case, so "jdoe" and "JDOE" find the same user;
              // the first match's numeric id becomes the requester.
              List    vUsuario  = GcssUser.search(object.getConnection(), "UPPER(LOGIN_NAME) = '" + escapeSql(request.getUsuario().toUpperCase()) + "'", null);

              if(!vUsuario.isEmpty()) {
                  pUserSrv = (GcssUser) vUsuario.get(_INPUT);  
                  Log.getInstance().info("Usuario RACF a guardar:" + pUserSrv.getUserId());
                  if(pUserSrv != null){
                     pOt.setCodSolicitante(String.valueOf(pUserSrv.getUserId()));
                  }
              }

            }

            
            pOt.setNullFecCargaRonda();
            pOt.setNullCodUsuarioCarga();
            
            pOt.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
            pOt.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
            pOt.setUpdateProgram(_CLASS_NAME);
            pOt.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
            
            // The order must be inserted before its element, status and fault rows, since each of
            // those refers to its id.
            pOt.insert(object.getConnection());



            // The single element row always has order position 1 and repeats the order's element
            // and inventory ids.
            pOtElem.newId(object.getConnection());

            pOtElem.setIdOt(pOt.getIdOt());

            pOtElem.setNumOrden(1);

            pOtElem.setIdSecuencialElementos(pOt.getIdSecuencialElementos());
            
            pOtElem.setIdSecuencialInventario(pOt.getIdSecuencialInventario());
  
            pOtElem.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
            pOtElem.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
            pOtElem.setUpdateProgram(_CLASS_NAME);
            pOtElem.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
            
            pOtElem.insert(object.getConnection());


            // Records the initial state with its own timestamp, giving the order's state history
            // its first entry.
            CenmanEmOtEstados pOtEst = new CenmanEmOtEstados();

            pOtEst.newId(object.getConnection());

            
            pOtEst.setCodEstado(pOt.getCodEstado());

            pOtEst.setIdOt(pOt.getIdOt());


            pOtEst.setFecEstadoTs(new Timestamp(System.currentTimeMillis()));

            pOtEst.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
            pOtEst.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
            pOtEst.setUpdateProgram(_CLASS_NAME);
            pOtEst.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
            
                
            pOtEst.insert(object.getConnection());
           


            // A fault row is written only when the request flags a fault, and it carries the fault
            // date and fault type taken from the request.
            if (request.getAveria()){

                pOtAverias.newId(object.getConnection());

    
                pOtAverias.setIdOt(pOt.getIdOt());
    
                pOtAverias.setIdSecuencialElementos(pOt.getIdSecuencialElementos());
     
                 pOtAverias.setIdSecuencialInventario(pOt.getIdSecuencialInventario());  
                
                pOtAverias.setFecAveriaTs(new Timestamp(request.getFecAveria().getTime()));
                
                pOtAverias.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                pOtAverias.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
                pOtAverias.setUpdateProgram(_CLASS_NAME);
                pOtAverias.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
                
                pOtAverias.setIdAveria(Long.valueOf(request.getTipAveria()));
    
                pOtAverias.setNullCodTipoObjeto();
                pOtAverias.insert(object.getConnection());
            }

            // No commit is issued if any earlier step throws, so the order and its child rows are
            // committed only together.
            object.commit();
            

            // Only the new order id is returned to the caller.
            result = new CenManCrearNuevaOtResultDOMImpl();


            result.setIdOt(pOt.getIdOt());


            object.setBusinessObject(result);

            logger.trace("Fin del servicio " + strClassName);

        }
        catch(InvalidRequest ire)
        {
            // _INPUT (0) is passed as the format argument of the invalid-format message.
            String strKey          = _INVALID_XML_FORMAT;
            String strErrorMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(ire, _ERROR_BUSSINES_CODE, strKey, strErrorMessage);
        }
        catch(InvalidResult ire)
        {
            String strKey          = _INVALID_XML_FORMAT;
            String strErrorMessage = object.getBundleValue(strKey);
            throw Exception_helper.convertToCenBusinessRuleException(ire, _ERROR_BUSSINES_CODE, strKey, strErrorMessage);
        }
        catch(SQLException se)
        {
          // The class name is put into the database error message so the failing service can be
          // identified.
          String strKey          = "ErrorWhileOperatingDatabase";
            
          String strErrorMessage = String_helper.format(object.getBundleValue(strKey), getClass().getName());
          throw Exception_helper.convertToCenBusinessRuleException(se, _ERROR_BUSSINES_CODE, strKey, strErrorMessage);
        }
        catch(BusinessRuleException bre)
        {
            String strKey          = _INVALID_XML_FORMAT;
            String strErrorMessage = object.getBundleValue(strKey);
            throw Exception_helper.convertToCenBusinessRuleException(bre, _ERROR_BUSSINES_CODE, strKey, strErrorMessage);
        }

        

    }

    // Doubles single quotes so a value can be embedded in a quoted SQL literal
    private static String escapeSql(String value)
    {
        // For example, O'Brien becomes O''Brien, which the database reads back as O'Brien inside
        // the quotes.
        return value == null ? null : value.replace("'", "''");
    }

        
    /**
     * Finds the company that owns the inventory item and draws the next value from that company's
     * sequence, named "OTEmpresa" followed by the company id, such as "OTEmpresa7". Each company
     * therefore numbers its orders separately.
     */
    private static Long obtenerNumOt(long idSecuencialInventario, ExecuteObject object)
		throws BusinessRuleException, SQLException,InvalidRequest
    {
		Long loNumOtGenerado = null;
		Pool myPool = Pool.getInstance();
        long loIdEmpresa = 0;
		long loNumUltOtPlant = 0;
		loIdEmpresa = CenManEmWorkOrderHelper.ObtainEmpresa(idSecuencialInventario,  object.getConnection(), object.getRequest(),object.getBundle());
		loNumUltOtPlant  = myPool.getSequence("OTEmpresa" + loIdEmpresa);
		// Appending "00" multiplies the sequence value by 100, so 1234 gives order number 123400.
		Long loNuevoNumeroOT = Long.valueOf(loNumUltOtPlant + "00");


        loNumOtGenerado = loNuevoNumeroOT.longValue();

    return loNumOtGenerado;
    }

    
    /**
     * The cast assumes executeBusinessImpl has already stored an ICenManCrearNuevaOtResult; it
     * returns null if none was set.
     */
    protected Result getResult(ExecuteObject object)
        throws CenBusinessRuleException
    {
        return (ICenManCrearNuevaOtResult)(object.getBusinessObject());

    }






    private static final String     	_CLASS_NAME                = CenManCrearNuevaOT.class.getName();

    /**
     * Used both as the index of the first matching user and as the message format argument.
     */
    private static final int        _INPUT                       = 0;
    /**
     * Every error this service raises carries this business code.
     */
    private static final int        _ERROR_BUSSINES_CODE  =  -100;

    private static final String    _INVALID_XML_FORMAT = "InvalidXMLFormat";
    


 }
