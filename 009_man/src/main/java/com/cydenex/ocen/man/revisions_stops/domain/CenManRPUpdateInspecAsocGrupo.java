/*
 * Saves an inspection group and its associated inspections in one call, reading both parts from
 * the request held by the ExecuteObject. executeBusiness hands off to executeBusinessImpl, which
 * runs makeBussiness and turns request, result, SQL and corrupted-register failures into a
 * CenBusinessRuleException carrying a bundle message. makeBussiness inserts the group when no id
 * arrives, or reads and updates it otherwise. It then applies each association entry as an insert,
 * update or delete, commits, and stores the built result on the ExecuteObject. getResult later
 * returns that stored object, so it depends on makeBussiness having finished.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpInspeccAsocGrupo;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpInspeccGrupo;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManUpdateInspecGrupoResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManUpdateInspecGrupoRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManUpdateInspecGrupoResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;

/**
 * Dominio de mantenimiento de la Inspeccion de grupo
 * Guardo datos generales y asociaciones de inspecciones
 */
public class CenManRPUpdateInspecAsocGrupo 
extends
CenManStandardService 
{
    /**
     * Passed as the only format argument for the invalid-format message, for both request and
     * result errors.
     */
    private static final int _INPUT                           = 0;
    private static final String _INVALID_XML_FORMAT            = "InvalidXMLFormat";
    /**
     * The one business error code given to every exception converted in executeBusinessImpl.
     */
    private static final int _ERROR_BUSSINES_CODE             = -100;
    private static final String _CANT_MAKE_ACTION_IN_TABLE     = "CantMakeTheActionInTable";
    private static final String _MODIFY                        = "Modify";
    /**
     * Goes into the CantMakeTheActionInTable message, together with _MODIFY, whenever an
     * SQLException escapes. It names both tables because the handler does not know which of the
     * two statements failed.
     */
    private static final String _TABLE_NAME_LIST               = "CENMAN_RP_INSPECC_GRUPO OR CENMAN_RP_INSPECC_ASOC_GRUPO";
    private static final String STRING                          = "";
    /**
     * Recorded as the update program on every group and association row inserted or updated here.
     */
    private static final String UPDATE_PROGRAM                = "com.cydenex.ocen.man.revisions_stops.domain.CenManRPUpdateInspecAsocGrupo";
    private static final String _CORRUPTED_REGISTER            = "CorruptedRegister";
    /**
     * 
     * @param p_oExecuteObject - recibe un objeto que contiene el request y la conexion
     * @throws CenBusinessRuleException
     */
    protected void executeBusiness(ExecuteObject p_oExecuteObject)
    throws CenBusinessRuleException 
    {
        executeBusinessImpl(p_oExecuteObject);
    }
    /**
     * 
     * @param p_oExecuteObject - recibe un objeto con el request y los datos de la sesion
     * @throws CenBusinessRuleException
     */
    private void executeBusinessImpl(ExecuteObject p_oExecuteObject)
    throws CenBusinessRuleException 
    {
        // Only the start is traced; neither the normal end nor the error paths log anything here.
        Log miLog = Log.getInstance();
        try 
        {
            miLog.trace("BEGIN update Process");
            makeBussiness(p_oExecuteObject);
        }
        	catch(InvalidRequest _InvalidRequest)
        	{
        		// InvalidRequest and InvalidResult build the same code and message, so only the
        		// wrapped exception tells them apart.
        		String sCodError = _INVALID_XML_FORMAT;
        		String sMessageError = p_oExecuteObject.getBundleValue(sCodError);
        		sMessageError = String_helper.format(sMessageError, new Integer(_INPUT));
        		throw Exception_helper.convertToCenBusinessRuleException
        		(
        				_InvalidRequest,
        				_ERROR_BUSSINES_CODE,
        				sCodError,
        				sMessageError
        		);
        	}
        	catch(InvalidResult _InvalidResult)
        	{
        		String sCodError = _INVALID_XML_FORMAT;
        		String sMessageError = p_oExecuteObject.getBundleValue(sCodError);
        		sMessageError = String_helper.format(sMessageError,new Integer(_INPUT));
        		throw Exception_helper.convertToCenBusinessRuleException
        		(
        				_InvalidResult,
        				_ERROR_BUSSINES_CODE,
        				sCodError,
        				sMessageError
        		);
        	}
        	catch(SQLException _SQLException)
        	{
        		// Any SQL failure from the reads, inserts, updates or deletes in makeBussiness
        		// ends here. The bundle text is formatted with the action and the table list.
        		String sCodError = _CANT_MAKE_ACTION_IN_TABLE;
        		String sMessageError = p_oExecuteObject.getBundleValue(sCodError);
        		sMessageError = String_helper.format(sMessageError,_MODIFY,_TABLE_NAME_LIST);
        		throw Exception_helper.convertToCenBusinessRuleException
        		(
        				_SQLException,
        				_ERROR_BUSSINES_CODE,
        				sCodError,
        				sMessageError
        		);
        	}
        	catch(GcgcCorruptedRegisterException _CorruptedRegister)
        	{
        		// Unlike the other handlers, the bundle message is used as is, with no formatting.
        		String sCodError = _CORRUPTED_REGISTER;
        		String sMessageError = p_oExecuteObject.getBundleValue(sCodError);
        		throw Exception_helper.convertToCenBusinessRuleException
        		(
        				_CorruptedRegister,
        				_ERROR_BUSSINES_CODE,
        				sCodError,
        				sMessageError
        		);
        	}
    }
    /**
     * 
     * @param p_oExecuteObject - inicializa el resultado de la peticion con el resultado retornado por makeBussiness
     * @throws CenBusinessRuleException
     */
    protected Result getResult(ExecuteObject p_oExecuteObject) throws CenBusinessRuleException 
    {
        // Returns whatever makeBussiness stored with setBusinessObject. The cast expects that
        // stored object to be a Result.
        Result oResult = (Result) p_oExecuteObject.getBusinessObject();
        return oResult;
    }
    /**
     * 
     * @param p_oExecuteObject recibe como parametro un objeto que contiene el request y los datos de sesion
     * @throws InvalidRequest
     * @throws InvalidResult
     * @throws SQLException
     * @throws CenBusinessRuleException
     * @throws GcgcCorruptedRegisterException
     */
    private void makeBussiness(ExecuteObject p_oExecuteObject)
    throws InvalidRequest, InvalidResult, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
    {
        // Filled in step by step, and published to the ExecuteObject only after the commit.
        CenManUpdateInspecGrupoResultDOMImpl oResult = new CenManUpdateInspecGrupoResultDOMImpl();
        ICenManUpdateInspecGrupoRequest oRequest = 
            (ICenManUpdateInspecGrupoRequest) (ICenManUpdateInspecGrupoRequest) p_oExecuteObject.getRequest();
        ICenManUpdateInspecGrupoRequest.DatosGenerales oDatosGenerales = 
            oRequest.getDatosGenerales();
        ICenManUpdateInspecGrupoRequest.InspecAsoc oInAsoc = 
            oRequest.getInspecAsoc();
        // One timestamp serves the whole call, so the group and every association row written here
        // share the same create or update date.
        Date oNowDate = new Date(new java.util.Date().getTime());
        CenmanRpInspeccGrupo oInspeccGrupo = null;
        // Stays 0 unless a new group is inserted below. The association loop uses this to choose
        // where a new association takes its group id from.
        long lIdInspeccionGrupo = 0;
        // A null id means the group is being created. Otherwise the existing row is read and
        // changed.
        if(oDatosGenerales.getIdInspeccionGrupo()==null)
        {
            oInspeccGrupo = new CenmanRpInspeccGrupo();
            // newId must run before getIdInspeccionGrupo so the new row has an id to copy into
            // lIdInspeccionGrupo and into the result.
            oInspeccGrupo.newId(p_oExecuteObject.getConnection());
            lIdInspeccionGrupo = oInspeccGrupo.getIdInspeccionGrupo();
            oInspeccGrupo.setIdSecuencialElementos(oDatosGenerales.getIdSecuencialElementos());
            // A null measure code is written as an explicit null rather than passed to the setter.
            // The same rule applies to the number-of-starts code and to the update branch.
            if (oDatosGenerales.getCodMedidaHorasFunc() == null) {
                oInspeccGrupo.setNullCodMedidaHorasFunc();
            } else {
                oInspeccGrupo.setCodMedidaHorasFunc(oDatosGenerales.getCodMedidaHorasFunc());
            }
            if (oDatosGenerales.getCodMedidaNumArranques() == null) {
                oInspeccGrupo.setNullCodMedidaNumArranques();
            } else {
                oInspeccGrupo.setCodMedidaNumArranques(oDatosGenerales.getCodMedidaNumArranques());
            }
            oInspeccGrupo.setCreateDate(oNowDate);
            oInspeccGrupo.setUpdateDate(oNowDate);
            oInspeccGrupo.setUpdateProgram(UPDATE_PROGRAM);
            // Concatenating with STRING gives the String form of the session user's id.
            oInspeccGrupo.setUpdateUser(p_oExecuteObject.getSession().getUser().getId()+STRING);
            // A newly inserted group starts its optimistic lock at 1.
            oInspeccGrupo.setOptimistLock(1L);
            oInspeccGrupo.insert(p_oExecuteObject.getConnection());
        }else{
            // The request's group id selects the row to change. setIdSecuencialElementos is not
            // called on this path, so that column keeps its stored value.
            oInspeccGrupo = CenmanRpInspeccGrupo.read(p_oExecuteObject.getConnection(),oDatosGenerales.getIdInspeccionGrupo());
            if (oDatosGenerales.getCodMedidaHorasFunc() == null) {
                oInspeccGrupo.setNullCodMedidaHorasFunc();
            } else {
                oInspeccGrupo.setCodMedidaHorasFunc(oDatosGenerales.getCodMedidaHorasFunc());
            }
            if (oDatosGenerales.getCodMedidaNumArranques() == null) {
                oInspeccGrupo.setNullCodMedidaNumArranques();
            } else {
                oInspeccGrupo.setCodMedidaNumArranques(oDatosGenerales.getCodMedidaNumArranques());
            }
            oInspeccGrupo.setUpdateDate(oNowDate);
            oInspeccGrupo.setUpdateUser(p_oExecuteObject.getSession().getUser().getId()+STRING);
            oInspeccGrupo.setUpdateProgram(UPDATE_PROGRAM);
            // The lock value sent in the request replaces the one read from the database before
            // update runs.
            oInspeccGrupo.setOptimistLock(oDatosGenerales.getOptimistLock());
            oInspeccGrupo.update(p_oExecuteObject.getConnection());
        }
        // For a new group, the id comes from newId and the lock is the 1 set above. For an
        // existing group, both are read back from the object after update.
        ICenManUpdateInspecGrupoResult.DatosGenerales oResultDG = new ICenManUpdateInspecGrupoResult.DatosGenerales();
        oResultDG.setIdInspeccionGrupo(new Long(oInspeccGrupo.getIdInspeccionGrupo()));
        oResultDG.setOptimistLock(new Long(oInspeccGrupo.getOptimistLock()));
        oResult.setDatosGenerales(oResultDG);
        ICenManUpdateInspecGrupoResult.InspecAsoc oResultIA = new ICenManUpdateInspecGrupoResult.InspecAsoc();
        // Entries are applied in request order, each one choosing its action from getModo.
        for(int i=0;i<oInAsoc.getValorCount();i++)
        {
        	// "A" inserts and "M" updates. Any other mode value falls through to the delete
        	// branch.
        	ICenManUpdateInspecGrupoRequest.InspecAsoc.Valor oValor = oInAsoc.getValor(i);
            //Insert
        	if(oInAsoc.getValor(i).getModo().equals("A"))
        	{
        		CenmanRpInspeccAsocGrupo oInspAsoc = new CenmanRpInspeccAsocGrupo();
        		oInspAsoc.newId(p_oExecuteObject.getConnection());
        		// When the group was created in this call, its new id overrides the group id in
        		// every inserted entry. For an existing group, each entry's own group id is used.
        		// Example: a new group given id 57 puts 57 on every "A" entry, while editing a
        		// group leaves each entry with the id it carries.
        		if(lIdInspeccionGrupo == 0)
        		{
            		oInspAsoc.setIdInspeccionGrupo(oValor.getIdInspeccionGrupo());
        		}else
        		{
        			oInspAsoc.setIdInspeccionGrupo(lIdInspeccionGrupo);        			
        		}
        		oInspAsoc.setCodTipoInspeccion(oValor.getCodTipoInspeccion());
        		oInspAsoc.setDuracion(oValor.getDuracion());
        		oInspAsoc.setPeriodo(oValor.getPeriodo());
        		oInspAsoc.setCodUnidadPer(oValor.getCodUnidadPer());
        		oInspAsoc.setHolgura(oValor.getHolgura());
        		oInspAsoc.setCodUnidadHol(oValor.getCodUnidadHol());
        		oInspAsoc.setUpdateDate(oNowDate);
        		oInspAsoc.setCreateDate(oNowDate);
        		oInspAsoc.setUpdateUser(p_oExecuteObject.getSession().getUser().getId()+STRING);
        		oInspAsoc.setUpdateProgram(UPDATE_PROGRAM);
        		oInspAsoc.setOptimistLock(1L);
        		// Each inserted association adds its new id and starting lock of 1 to the result.
        		oInspAsoc.insert(p_oExecuteObject.getConnection());
        		ICenManUpdateInspecGrupoResult.InspecAsoc.Valor Valor = new ICenManUpdateInspecGrupoResult.InspecAsoc.Valor(); 
        		Valor.setIdInspeccionAsocGrupo(new Long(oInspAsoc.getIdInspeccionAsocGrupo()));
        		Valor.setOptimistLock(new Long(oInspAsoc.getOptimistLock()));
        		oResultIA.addValor(Valor);
        	}
        	//Update
        	else if(oInAsoc.getValor(i).getModo().equals("M"))
        	{
        		// Updates read the row by the association id in the entry. The entry's group id is
        		// not applied on this path.
        		CenmanRpInspeccAsocGrupo oInspAsoc = 
        			CenmanRpInspeccAsocGrupo.read(p_oExecuteObject.getConnection(),oValor.getIdInspeccionAsocGrupo());        		
        		oInspAsoc.setCodTipoInspeccion(oValor.getCodTipoInspeccion());
        		oInspAsoc.setDuracion(oValor.getDuracion());
        		oInspAsoc.setPeriodo(oValor.getPeriodo());
        		oInspAsoc.setCodUnidadPer(oValor.getCodUnidadPer());
        		oInspAsoc.setHolgura(oValor.getHolgura());
        		oInspAsoc.setCodUnidadHol(oValor.getCodUnidadHol());
        		oInspAsoc.setUpdateDate(oNowDate);
        		oInspAsoc.setUpdateUser(p_oExecuteObject.getSession().getUser().getId()+STRING);
        		oInspAsoc.setUpdateProgram(UPDATE_PROGRAM);
        		// As with the group, the entry's lock value is placed on the row before update.
        		oInspAsoc.setOptimistLock(oValor.getOptimistLock());
        		oInspAsoc.update(p_oExecuteObject.getConnection());
        		ICenManUpdateInspecGrupoResult.InspecAsoc.Valor Valor = new ICenManUpdateInspecGrupoResult.InspecAsoc.Valor(); 
        		Valor.setIdInspeccionAsocGrupo(new Long(oInspAsoc.getIdInspeccionAsocGrupo()));
        		Valor.setOptimistLock(new Long(oInspAsoc.getOptimistLock()));
        		oResultIA.addValor(Valor);
        	}
        	//Delete
        	else
        	{
        		// Deletes read the row first and then remove it. Nothing is added to the result,
        		// so the returned list can hold fewer items than the request sent.
        		CenmanRpInspeccAsocGrupo oInspAsoc = 
        			CenmanRpInspeccAsocGrupo.read(p_oExecuteObject.getConnection(),oValor.getIdInspeccionAsocGrupo());
        		oInspAsoc.delete(p_oExecuteObject.getConnection());
        	}
        }
        oResult.setInspecAsoc(oResultIA);        
        // The commit is reached only after the group and every entry have been written. An
        // exception thrown earlier skips both the commit and the setBusinessObject call.
        p_oExecuteObject.commit();
        // getResult reads this object back.
        p_oExecuteObject.setBusinessObject(oResult);
    }    
}
