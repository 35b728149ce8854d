/*
 * Creates, modifies or deletes an annual budget header and rebuilds its monthly detail rows inside
 * one database transaction. executeBusinessImpl turns off auto-commit and lets processGeneralData
 * write the header and return its id. Unless the mode is delete, processDetailData then wipes the
 * old detail through borrarDetalle and inserts the requested rows, and a single commit closes the
 * work. Both steps fill the same result object, which is stored on the ExecuteObject so that
 * getResult can hand it back. executeBusiness maps each checked failure to a
 * CenBusinessRuleException and issues a rollback in its finally block on every exit.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpPresupAnual;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpPresupAnualDetalle;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManUpdatePresupAnualRequestDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManUpdatePresupAnualResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManUpdatePresupAnualRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManUpdatePresupAnualResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

/**
 *							C E N M A N R P U P D A T E P R E S U P A N U A L S E R V I C E
 *
 *	TITULO				:	CenManRpUpdatePresupAnualService.java
 *
 *	DESCRIPCION			:	Microflujo para actualizar presupuesto anual
 */

public class CenManRpUpdatePresupAnualService extends CenManStandardService
{
/************************************************************ ATRIBUTOS PRIVADOS *******************************************************************************************/

	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	/**
	 * Bundle key whose text is the message for request, result, value-format and missing-field
	 * errors.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Passed as the format argument of the invalid-XML message for request and value-format
	 * errors.
	 */
	private static final int _INPUT 				= 0;
	private static final int _ERROR_BUSSINES_CODE   		= -100;
	private static final String _ERROR_SQL			= "ErrorWhileOperatingDatabase";
	/**
	 * Shared logger used by processDetailData to trace each detail row and its mode.
	 */
	private final Log log = Log.getInstance();
	/**
	 * Mode codes read from the header and from each detail row: "B" deletes, "N" creates and "M"
	 * modifies.
	 */
	private static final String _MODO_BAJA					= "B";
	private static final String _MODO_ALTA					= "N";
	private static final String _MODO_MODIFICACION			= "M";

/**************************************************** EJECUCION DE LA FUNCIONALIDAD ****************************************************************************************/

	protected void executeBusiness( ExecuteObject object ) throws CenBusinessRuleException
	{
		try
		{
			// The returned Result is not used here; the caller reaches it through the business
			// object that getResult reads.
			executeBusinessImpl( object );
		}
		catch ( InvalidRequest IRXCP )
		{
			IRXCP.printStackTrace();
			// Invalid request exception raised -> convert to CenBusinessRuleException
			String strMessage = String_helper.format( object.getBundleValue( _INVALID_XML_FORMAT ), new Integer( _INPUT ) );
			// This branch, like the next two, builds the business exception and throws it,
			// as the value-format and SQL branches below do.
			throw Exception_helper.convertToCenBusinessRuleException( IRXCP, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT , strMessage );
		}
		catch ( InvalidResult IRXCP )
		{
			// The result-side message uses the bundle text as is, without the input-position
			// argument.
			IRXCP.printStackTrace();
			// Invalid result exception raised -> convert to CenBusinessRuleException
			String strMessage = object.getBundleValue( _INVALID_XML_FORMAT )   ;
			throw Exception_helper.convertToCenBusinessRuleException( IRXCP, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT , strMessage );
		}
		catch ( GcgcCorruptedRegisterException GCREXCP )
		{
			GCREXCP.printStackTrace();
			// Bad Register exception raised -> convert to CenBusinessRuleException
			String strMessage = object.getBundleValue( _CORRUPTED_REGISTER );
			throw Exception_helper.convertToCenBusinessRuleException( GCREXCP, _ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER , strMessage );
		}
		catch(MissingMandatoryFieldException mmfe)
		{
			// This branch delegates to treatXmlFormatException, which rolls back through the
			// ExecuteObject and then throws.
			mmfe.printStackTrace();
			treatXmlFormatException( mmfe, object );
		}
		catch ( InvalidValueFormatException IVFXCP )
		{
			IVFXCP.printStackTrace();
			// Of all the branches, only this one also writes the exception to the application log
			// besides printing the stack trace.
			Log.getInstance().error( IVFXCP.toString() );
			// Invalid value format exception raised
			String strMessage = String_helper.format( object.getBundleValue( _INVALID_XML_FORMAT ), new Integer( _INPUT ) );
			throw Exception_helper.convertToCenBusinessRuleException( IVFXCP, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT , strMessage );
		}
		catch( SQLException SQLXCP )
		{
			// Database failures use the same bundle text for both strings and are not passed
			// through convertToCenBusinessRuleException the way the other branches are.
			SQLXCP.printStackTrace();
			// SQL exception raised -> rollback and throw new CenBusinessRuleException
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL),object.getBundleValue(_ERROR_SQL)); 
		}
		finally
		{
			// Runs after success too: once the commit has gone through there is no pending work,
			// so the rollback only undoes writes when an exception left the transaction open.
			try
			{
				object.getConnection().rollback();
			}
			catch(SQLException SQL)
			{
				// In Java an exception thrown from a finally block replaces whichever exception
				// was already leaving the try block.
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL),object.getBundleValue(_ERROR_SQL)); 
			} 
		}
	}



/*********************************************************************************************************************************************************************************
**																				executeBusinessImpl
**
** Desc			:	Procesa los datos generales y el detalle del presupuesto anual en una única transacción.
*********************************************************************************************************************************************************************************/

	public Result executeBusinessImpl( ExecuteObject object ) 
												throws CenBusinessRuleException, SQLException, InvalidRequest, 
														InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException,
														InvalidValueFormatException
	{
		// Variables:
		Result result= null;
		// Filled step by step: processGeneralData sets the header part, and processDetailData or
		// the delete branch below sets the detail part.
		ICenManUpdatePresupAnualResult resResult= new CenManUpdatePresupAnualResultDOMImpl();
		long lIdPresupAnual 		= 0;
		ICenManUpdatePresupAnualRequest rq= null;
		Request request= object.getRequest();
		// With auto-commit off, header and detail writes form one transaction that the single
		// commit below publishes or the rollback in executeBusiness discards.
		object.getConnection().setAutoCommit(false);

		// The request must be this DOM implementation; any other Request type fails with a
		// ClassCastException, which no catch block in executeBusiness handles, though its finally
		// still rolls back.
		rq= (CenManUpdatePresupAnualRequestDOMImpl)request;
		// Validation runs before any row is read or written. In delete mode the detail step is
		// skipped because processGeneralData has already removed the detail, and the result gets
		// an empty detail.
		rq.validateMandatoryFields();
		//Procesamos la parte de datos generales:
		lIdPresupAnual= processGeneralData(object, rq.getDatosGenerales(),
											resResult,
											rq.getUser().getId());
		//Procesamos la parte de detalles:
		if(!rq.getDatosGenerales().getModo().equals(_MODO_BAJA))
			processDetailData(object, rq.getDetalle(), resResult, lIdPresupAnual, rq.getUser().getId());
		else
			resResult.setDetalle(new ICenManUpdatePresupAnualResult.Detalle());

		//Commit global:
		object.getConnection().commit();
		// Stored only after the commit succeeded, so getResult never returns the result of a
		// failed transaction.
		object.setBusinessObject(resResult);
		result= resResult;
		return result;
	}



/*********************************************************************************************************************************************************************************
**																			processGeneralData
**
** Desc			:	Realiza el alta, modificación o baja de la parte genérica del Presupuesto Anual.
*********************************************************************************************************************************************************************************/

	private long processGeneralData(ExecuteObject object, ICenManUpdatePresupAnualRequest.DatosGenerales rqDatGen, ICenManUpdatePresupAnualResult result,
									long lIdUsuario) throws InvalidRequest, InvalidResult, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
    {
		// Variables:
		String strModo= rqDatGen.getModo();
		CenmanRpPresupAnual pPresAnu= null;
		ICenManUpdatePresupAnualResult.DatosGenerales resDatGen= new ICenManUpdatePresupAnualResult.DatosGenerales();

		// Any mode other than "B" or "M", including "N", takes the creation branch; a null mode
		// throws a NullPointerException here.
		if(strModo.equals(_MODO_BAJA) || strModo.equals(_MODO_MODIFICACION))			//Modificación o baja:
		{
			//Volvemos a leer el presupuesto anual para actualizar la información:
			pPresAnu= CenmanRpPresupAnual.read(object.getConnection(), rqDatGen.getIdPresupAnual());
			// For both modify and delete the row is reloaded and overwritten with the request's
			// values, including the optimistic lock value the client sent.
			pPresAnu.setOptimistLock(rqDatGen.getOptimistLock());
			pPresAnu.setIdSecuencialElementos(rqDatGen.getIdSecuencialElementos());
			pPresAnu.setCodPresupuesto(rqDatGen.getCodPresupuesto());
			pPresAnu.setDescPresupuesto(rqDatGen.getDescPresupuesto());
			// The request date is converted to java.sql.Date by its millisecond value.
			pPresAnu.setFecPresupuesto(new Date(rqDatGen.getFecPresupuesto().getTime()));
			pPresAnu.setFecActualizacion(new Date(System.currentTimeMillis()));
			pPresAnu.setUpdateDate(new Date(System.currentTimeMillis()));
			// The audit fields record this class's name and the numeric user id as text.
			pPresAnu.setUpdateProgram(this.getClass().getName());
			pPresAnu.setUpdateUser(String.valueOf(lIdUsuario));
			// In delete mode the field changes above are never written; the row is removed
			// instead.
			if(strModo.equals(_MODO_MODIFICACION))
			{
				//Actualizamos la entrada:
				pPresAnu.update(object.getConnection());
			}
			else
			{
				//Dar de baja un presupuesto implica borrarlo. Hay que borrar también su detalle:
				if(borrarDetalle( pPresAnu.getIdPresupAnual(),object )){
					// Detail rows are removed first, as borrarDetalle's description requires;
					// since borrarDetalle returns true whenever it returns normally, the header is
					// deleted unless a detail delete throws.
					pPresAnu.delete(object.getConnection());}
			}
		}
		else										//Creación:
		{
			pPresAnu= new CenmanRpPresupAnual();
			// newId assigns the key from the connection before any field is set; in create mode
			// the returned id comes from here.
			pPresAnu.newId(object.getConnection());
			pPresAnu.setIdSecuencialElementos(rqDatGen.getIdSecuencialElementos());
			pPresAnu.setCodPresupuesto(rqDatGen.getCodPresupuesto());
			pPresAnu.setDescPresupuesto(rqDatGen.getDescPresupuesto());
			pPresAnu.setFecPresupuesto(new Date(rqDatGen.getFecPresupuesto().getTime()));
			pPresAnu.setFecActualizacion(new Date(System.currentTimeMillis()));
			// The create path uses the extended setters for both create and update dates, while
			// the modify path sets only the update date.
			pPresAnu.setCreateDateExtended(new Date(System.currentTimeMillis()));
			pPresAnu.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			pPresAnu.setUpdateProgram(this.getClass().getName());
			pPresAnu.setUpdateUser(String.valueOf(lIdUsuario));
			//Insertamos la entrada:
			pPresAnu.insert(object.getConnection());
		}

		//Seteamos el resultado:
		resDatGen.setIdPresupAnual(new Long(pPresAnu.getIdPresupAnual()));
		// Read from the row after the write, so the client gets whatever lock value the insert or
		// update left on it.
		resDatGen.setOptimistLock(new Long(pPresAnu.getOptimistLock()));
		result.setDatosGenerales(resDatGen);

		// processDetailData uses this id for modes other than "B".
		return pPresAnu.getIdPresupAnual();
    }



/*********************************************************************************************************************************************************************************
**																			processDetailData
**
** Desc			:	Borra el detalle existente del presupuesto anual y da de alta las entradas en modo alta o modificación.
*********************************************************************************************************************************************************************************/

	private void processDetailData(ExecuteObject object, ICenManUpdatePresupAnualRequest.Detalle rqDet, ICenManUpdatePresupAnualResult result,
									long lPresupAnual, long lIdUsuario) throws InvalidRequest, InvalidResult, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException
    {
		// Variables:
		String strModo= "";
		CenmanRpPresupAnualDetalle pPresAnuDet= null;
		ICenManUpdatePresupAnualRequest.Detalle.Valor resDetVal= new ICenManUpdatePresupAnualRequest.Detalle.Valor();
		ICenManUpdatePresupAnualResult.Detalle rsDet= new ICenManUpdatePresupAnualResult.Detalle();
		ICenManUpdatePresupAnualResult.Detalle.Valor rsVal= null;
		log.info("Antes de borrar detalle.");
		// All stored detail for this budget is removed first, so the request must carry the full
		// set of rows to keep; for example, three rows in modes N, B and M end as two stored rows
		// and two result entries.
		if(borrarDetalle(lPresupAnual,object)){
			
		log.info("Despues de borrar detalle.");

		// rqDet must not be null, or getValorCount throws a NullPointerException.
		for(int i=0;i < rqDet.getValorCount();i++){
			log.info("N\u00fam reg= "+i);
			resDetVal= rqDet.getValor(i);
			strModo= resDetVal.getModo();
			log.info("Modo = "+strModo);
			// Rows in any other mode are simply not re-inserted, which deletes them, since the old
			// detail is already gone.
			if(strModo.equals(_MODO_MODIFICACION) || strModo.equals(_MODO_ALTA))				// entrada modo modificación ó alta
			{
				//Creamos la nueva entrada a dar de alta (el detalle anterior ya se ha borrado):
				pPresAnuDet= new CenmanRpPresupAnualDetalle();
				// Each saved row gets a fresh detail id, so the ids a client held before change on
				// every save.
				pPresAnuDet.newId(object.getConnection());
				pPresAnuDet.setIdPresupAnual(lPresupAnual);
				pPresAnuDet.setIdSecuencialElementos(resDetVal.getIdSecuencialElementos());
				pPresAnuDet.setAno(resDetVal.getAno());
				pPresAnuDet.setMes(resDetVal.getMes());
				// A null request value is stored through the explicit setNull call, leaving that
				// column empty.
				if(resDetVal.getHorasFunc() != null)
					pPresAnuDet.setHorasFunc(resDetVal.getHorasFunc());
				else
					pPresAnuDet.setNullHorasFunc();
				if(resDetVal.getNumArranques() != null)
					pPresAnuDet.setNumArranques(resDetVal.getNumArranques());
				else
					pPresAnuDet.setNullNumArranques();
				if(resDetVal.getProdMensual() != null)
					pPresAnuDet.setProdMensual(resDetVal.getProdMensual());
				else
					pPresAnuDet.setNullProdMensual();
				pPresAnuDet.setCreateDateExtended(new Date(System.currentTimeMillis()));
				pPresAnuDet.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				pPresAnuDet.setUpdateProgram(this.getClass().getName());
				pPresAnuDet.setUpdateUser(String.valueOf(lIdUsuario));

				//Insertamos la entrada:
				pPresAnuDet.insert(object.getConnection());
				log.info("Id ins= "+pPresAnuDet.getIdPresupAnualDetalle());

				//Seteamos el resultado:
				rsVal= new ICenManUpdatePresupAnualResult.Detalle.Valor();
				rsVal.setIdPresupAnual(new Long(pPresAnuDet.getIdPresupAnual()));
				rsVal.setIdPresupAnualDet(new Long(pPresAnuDet.getIdPresupAnualDetalle()));
				// Pairs the request's detail id with the newly generated one, so the client can
				// map its old entries to the new ids.
				rsVal.setIdPresupAnualDetIda(resDetVal.getIdPresupAnualDet());
				rsVal.setOptimistLock(new Long(pPresAnuDet.getOptimistLock()));
				// Result entries follow the request order and skip the rows that were not
				// re-inserted.
				rsDet.addValor(rsVal);
			}
		}
		}

		//Seteamos el resultado:
		result.setDetalle(rsDet);
    }

/*********************************************************************************************************************************************************************************
**																				borrarDetalle														 
**																																													 
** Desc						: Antes de poder dar de baja un presupuesto anual, debe darse de baja el detalle del mismo.    
*********************************************************************************************************************************************************************************/

	private boolean borrarDetalle(long lIdPresupAnual, ExecuteObject object)throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException{

	// Variables
		boolean  	 	booRetorno	   		= true;
		CenmanRpPresupAnualDetalle rpPresDet = null;
		List 			vListBorr;
		
		// The filter is built as text; for example, budget id 42 gives "id_presup_anual = 42".
		vListBorr = CenmanRpPresupAnualDetalle.search(object.getConnection(),"id_presup_anual" + " = " + lIdPresupAnual,null);							
		
		// A null list from search is treated as nothing to delete.
		if(vListBorr != null){
				for(int i = 0 ; i < vListBorr.size(); i++){
					rpPresDet = (CenmanRpPresupAnualDetalle) vListBorr.get(i);							
					// Rows are deleted one by one on the shared connection, inside the caller's
					// transaction.
					rpPresDet.delete(object.getConnection());	
				}
		}		
	// The flag never changes, so the method returns true whenever it returns normally.
	return booRetorno; 
	}


/**********************************************************************************************************************************************************************************
*																			getResult
**********************************************************************************************************************************************************************************/

	protected Result getResult( ExecuteObject object )
	{
		// Returns the object that executeBusinessImpl stored after its commit.
		ICenManUpdatePresupAnualResult result = (ICenManUpdatePresupAnualResult) object.getBusinessObject();
		return result;
	}

/**********************************************************************************************************************************************************************************
*																			treatXmlFormatException
**********************************************************************************************************************************************************************************/

	private static void treatXmlFormatException( Exception e, ExecuteObject object ) throws CenBusinessRuleException
	{
		// The message is looked up before the rollback.
		String strMessage = object.getBundleValue( _INVALID_XML_FORMAT );
		// Rolls back through the ExecuteObject; the finally block in executeBusiness then rolls
		// back the connection once more.
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT , strMessage );
	}

}
