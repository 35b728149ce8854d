/*
 * Deletes one delivery frame row in a single transaction and closes the gap it leaves among its
 * siblings. execute loads an error bundle for the request's language and country and passes it to
 * deleteDeliveryFrameSupplyUnit. That method validates the request and checks that the row exists,
 * that its optimistic lock matches and that it has no children. It then deletes the row, moves
 * later siblings under the same parent and supply unit down by one node, and lowers the parent's
 * child count when the parent is found. obtenerSecuencial rebuilds each moved sibling's code, and
 * any failure rolls the whole change back.
 */
package com.cydenex.ocen.combustibles.domain.us;

import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.servlets.us.DeleteDeliveryFrameSupplyUnitRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbDeleteDeliveryFrameSupplyUnit
    implements Service
{
	/**
	 * execute
	 * <p> This is the method that starts the delete of
	 * the DeliveryFrameSupplyUnit register
	 *
	 * @param  request		The request from the client
	 * @return 			The result
	 * @exception   		InvalidResult				The result is incorrect
	 * @exception   		InvalidRequest			The request is incorrect
	 * @exception   		BusinessRuleException	A business exception not related with the system
	 * @exception   		Exception					A system error
	 */
	public Result execute(Request request) throws BusinessRuleException, Exception,InvalidResult,InvalidRequest
	{
		Result rs = new ResultDOMImpl();
		Method method = request.getMethod();
		String methodName = null;
		// Every error message later comes from this bundle through CenCmbError.getString, so the
		// request's language and country decide the text of each BusinessRuleException.
		ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
		methodName = method.getMethodName();
		// The result object built here replaces the empty one above; setMethod then ties the
		// response to the request's method.
		rs = deleteDeliveryFrameSupplyUnit(request,errorBundle);

		rs.setMethod(method);
		return rs;
	}

	/**
	 * deleteDeliveryFrameSupplyUnit
	 * <p> This is the method that delete the DeliveryFrameSupplyUnit register
	 *
	 * @return	A result object
	 */
	private ResultDOMImpl deleteDeliveryFrameSupplyUnit(Request request,ResourceBundle errorBundle)throws InvalidResult,InvalidRequest,BusinessRuleException,Exception
	{
		boolean booResult = false;
		CencmbMarcosEntrega cmbMarcoEntrega=null;
		CencmbMarcosEntrega cmbMarcoEntregaHermano=null;
		CencmbMarcosEntrega cmbMarcoEntregaPadre=null;

		Log milog = Log.getInstance();
		List listMarcosEntrega = new ArrayList();

		Pool dbPool = null;
		Connection conn = null;

		// One timestamp is taken before any database work, so every sibling and the parent updated
		// in this call get the same update time.
		Date actualTime = new Date(((new java.util.Date()).getTime()));

		ResultDOMImpl rs = new ResultDOMImpl();
		// The request must be a DeleteDeliveryFrameSupplyUnitRequestDOMImpl; any other type fails
		// with ClassCastException before a connection is taken.
		DeleteDeliveryFrameSupplyUnitRequestDOMImpl rq = (DeleteDeliveryFrameSupplyUnitRequestDOMImpl)request;

		try
			{
			 	// Validation runs before a connection is taken, so missing or badly formatted
			 	// fields become BusinessRuleException code 1 with no rollback or pool release
			 	// needed.
			 	rq.validateMandatoryFields();
			}
		catch(MissingMandatoryFieldException e)
			{
				milog.trace("CAPTURADO"+e.toString()+CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"));
			 	throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"),1);
			}
		catch(InvalidValueFormatException e)
			{
				milog.trace("CAPTURADO: "+e.toString()+CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat") );
			 	throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"), 1);
			}

		try
		{
			milog.trace("entro en el metodo deleteDeliveryFrameSupplyUnit");

			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom",this.getClass().getName());
			// With auto-commit off, the delete, the sibling renumbering and the parent update
			// commit together at the end or are rolled back together.
			conn.setAutoCommit(false);

			cmbMarcoEntrega= CencmbMarcosEntrega.read(conn,rq.getNMarcosEntrega());
			if(cmbMarcoEntrega==null)
				{
					milog.trace(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"));
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),1);
				}
			// The client's lock value must equal the stored one; a difference means the row
			// changed after the client read it.
			if(cmbMarcoEntrega.getOptimistLock()!=rq.getOptimistLock())
				{
					milog.trace(CenCmbError.getString(errorBundle,"ErrorRegisterModifiedByOtherProcess"));
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterModifiedByOtherProcess"),1);
				}
			// Only a frame with no children may be deleted, so no child is left pointing at a
			// missing parent.
			if(cmbMarcoEntrega.getNumHijos()>0)
				{
					milog.trace(CenCmbError.getString(errorBundle,"ErrorRegisterNotLastLevel"));
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterNotLastLevel"),1);
				}
			// The parent id and node number are saved before the delete because the sibling search
			// and the parent lookup below need them.
			long nMarcoAntMarcoActual = cmbMarcoEntrega.getNMarcoAnt();
			long numNodoMarcoActual = cmbMarcoEntrega.getNumNodo();
			booResult = cmbMarcoEntrega.delete(conn);
			// A false return from delete is raised as an exception so the catch block rolls back.
			if(booResult==false)
				{
					milog.trace(CenCmbError.getString(errorBundle,"ErrorModifingRegister"));
					throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorModifingRegister"),1);
				}
			StringBuffer sbWhare= new StringBuffer(100);
			// Selects later siblings only: same supply unit, same parent, higher node. For unit 7,
			// parent 12 and node 3 this gives "N_UNIDAD_SUMIN = 7 AND N_MARCO_ANT=12 AND
			// NUM_NODO>3".
			sbWhare.append("N_UNIDAD_SUMIN = ").append(cmbMarcoEntrega.getNUnidadSumin()).append( " AND N_MARCO_ANT=").append(nMarcoAntMarcoActual).append(" AND NUM_NODO>").append(numNodoMarcoActual);
            String strWhere = sbWhare.toString();
			String strSort = new String("");
			listMarcosEntrega = CencmbMarcosEntrega.search(conn,strWhere,strSort);
			for (int i=0;i< listMarcosEntrega.size();i++)
			{
				cmbMarcoEntregaHermano = (CencmbMarcosEntrega)listMarcosEntrega.get(i);
				// Each sibling moves down one node number. For example, deleting node 3 with
				// siblings 4 and 5 gives 3 and 4, whatever the list order.
				cmbMarcoEntregaHermano.setNumNodo(cmbMarcoEntregaHermano.getNumNodo()-1);
				// The code embeds level and node, so it is rebuilt from the new node number. For
				// example, type A at level 2 moved to node 3 gets ME-A-0203.
				cmbMarcoEntregaHermano.setCodMarco(obtenerSecuencial(cmbMarcoEntregaHermano.getCodTipoMarco(), cmbMarcoEntregaHermano.getNumNodo(), cmbMarcoEntregaHermano.getNumNivel()));
				cmbMarcoEntregaHermano.setFecHorActExtended(actualTime);
				cmbMarcoEntregaHermano.update(conn);
			}
			// El padre pierde un hijo aunque no queden hermanos posteriores
			cmbMarcoEntregaPadre = CencmbMarcosEntrega.read(conn,nMarcoAntMarcoActual);
			// When no row is read for the parent id, there is no count to lower; otherwise the
			// parent loses one child.
			if(cmbMarcoEntregaPadre!= null)
			{
				cmbMarcoEntregaPadre.setNumHijos(cmbMarcoEntregaPadre.getNumHijos()-1);
				cmbMarcoEntregaPadre.setFecHorActExtended(actualTime);
				cmbMarcoEntregaPadre.update(conn);
			}
			conn.commit();
			milog.trace("commit");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			milog.error(e.toString());
			try
			{
				// A failing rollback is only printed, so the exception rethrown below is still the
				// original one.
				conn.rollback();
				milog.trace("rollback");
			}
			catch(Exception e1){e1.printStackTrace();}

			throw e;
		}
		finally
		{
			// The connection goes back to the pool under the same name and owner used to take it,
			// on success or failure.
			dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
			conn = null;
		}
		milog.trace("salgo del metodo de deleteDeliveryFrameSupplyUnit");
		return rs;
	}

	/**
	 * Builds "ME-", the frame type, "-", then level and node, each padded to at least two digits.
	 * Level 1 and node 5 of type X give ME-X-0105; values of 100 or more take three digits.
	 */
	private static String obtenerSecuencial(String codTipoMarco, long nodo, long nivel) throws Exception
	{
		String secuencial = "ME-"+codTipoMarco+"-";
		java.text.DecimalFormat formatter = new java.text.DecimalFormat("00");
		secuencial+=formatter.format(nivel).toString() + formatter.format(nodo).toString();
		return secuencial;
	}
}
