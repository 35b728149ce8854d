package com.cydenex.ocen.combustibles.domain.us;

import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.existences.CencmbMermTranRechVirt;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.us.DeleteSupplyUnitRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;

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
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Deletes a supply unit in one transaction, together with its deliveries, its empty loss and
 * transfer rows, and its historic.
 */
public class CenCmbDeleteSupplyUnit
    implements Service
{
	/**
	 * execute
	 * <p> This is the method that starts the delete of
	 * the SupplyUnit register
	 *
	 * @param  request		The request from the client
	 * @return 			The result
	 * @exception   		InvalidResult				The result is incorrect
	 * @exception   		InvalidRequest			The request is incorrect
	 * @exception   		BusinessRuleException	A business exception not related with the system
	 * @exception   		Exception				A system error
	 */
	public Result execute(Request request) throws BusinessRuleException, Exception,InvalidResult,InvalidRequest
	{
		Result rs = new ResultDOMImpl();
		Method method = request.getMethod();
		String methodName = null;
		ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
		methodName = method.getMethodName();

		Log log = Log.getInstance();
		log.trace("INIT DeleteSupplyUnit.");

		rs = deleteSupplyUnit(request,errorBundle,log);

		log.trace("END DeleteSupplyUnit.");

		rs.setMethod(method);
		return rs;
	}

	/**
	 * deleteSupplyUnit
	 * <p> This is the method that delete the SupplyUnit register
	 *
	 * @return	A result object
	 */
	private ResultDOMImpl deleteSupplyUnit(Request request,ResourceBundle errorBundle,Log log)throws InvalidResult,InvalidRequest,BusinessRuleException,Exception
	{
		boolean booResult = false;
		CencmbUnidadSumin cmbUnidad = null;

		Pool dbPool = null;
		Connection conn = null;

		ResultDOMImpl rs = new ResultDOMImpl();
		DeleteSupplyUnitRequestDOMImpl rq = (DeleteSupplyUnitRequestDOMImpl)request;

		try
			{
			 	rq.validateMandatoryFields();
			}
		catch(MissingMandatoryFieldException e)
			{
				log.error("CAPTURADO"+e.toString()+errorBundle.getString("ErrorMissingMandatoryField"));
			 	throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorMissingMandatoryField"),1);
			}
		catch(InvalidValueFormatException e)
			{
				log.error("CAPTURADO"+e.toString()+errorBundle.getString("ErrorInvalidValueFormat"));
			 	throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorInvalidValueFormat"), 1);
			}

		try
		{
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom",this.getClass().getName());
			conn.setAutoCommit(false);

			cmbUnidad=CencmbUnidadSumin.read(conn,rq.getNUnidadSumin());
			if(cmbUnidad==null)
				throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterNotFoundInDatabase"),1);
			// The request must carry the optimistic lock value it read. A mismatch means another
			// process changed the unit.
			if(cmbUnidad.getOptimistLock()!=rq.getOptimistLock())
				throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorRegisterModifiedByOtherProcess"),1);

			//Si está activado el parametro no permitimos borrar la Unidad de Suministro
			// si tiene cantidades en la tabla derivada de mermas, transferencias, rechazos y existencias virtuales
			String strMermTranRechVirt = CenCmbShared.getGlobalCteString(conn,"CMB_CANT_MERM_TRAN_RECH_VIRT",errorBundle);
			// An undefined parameter counts as "S", so the quantity check is on by default. Any
			// value other than "S" skips it.
			if (strMermTranRechVirt == null)
			    // si no se ha definido el parametro entendemos que está activado
				strMermTranRechVirt = "S";
			if (strMermTranRechVirt.equals("S"))
			{
				// Quantities are compared to zero through ComparatorDouble rather than with ==.
				ComparatorDouble comp = new ComparatorDouble(6);
				double dCero = 0.0;
				boolean booMermTranRechVirt = false;
				List vMermTranRechVirt = CencmbMermTranRechVirt.search(conn,"N_UNIDAD_SUMIN = "+rq.getNUnidadSumin(),null);
				// The first row with any non-zero amount throws. The transaction then rolls back,
				// including rows already deleted earlier in this loop.
				for (int i=0;i<vMermTranRechVirt.size() && !booMermTranRechVirt;i++)
				{
					CencmbMermTranRechVirt cmbMermTranRechVirt = (CencmbMermTranRechVirt)vMermTranRechVirt.get(i);
					if ((!comp.equal(cmbMermTranRechVirt.getCantMermas(),dCero)) ||
						(!comp.equal(cmbMermTranRechVirt.getCantRechaz(),dCero)) ||
						(!comp.equal(cmbMermTranRechVirt.getCantTrans(),dCero)) ||
						(!comp.equal(cmbMermTranRechVirt.getCantVirtual(),dCero)) ||
						(!comp.equal(cmbMermTranRechVirt.getHumedadMermas(),dCero)) ||
						(!comp.equal(cmbMermTranRechVirt.getRegulExist(),dCero)))
					{
						booMermTranRechVirt = true;
						// Se ha encontrado alguna cantidad
						log.error("deleteSupplyUnit -  Existen cantidades en la CENCMB_MERM_TRAN_RECH_VIRT para el N_UNIDAD_SUMIN = "+rq.getNUnidadSumin()+" y por eso no se puede borrar la US.");
						throw new BusinessRuleException("No se puede eliminar la Unidad de Suministro.",1);
					} else
						// borramos el registro porque está vacío
						cmbMermTranRechVirt.delete(conn);
				}
			}

			// Borramos también las entregas
			List vDeliveries = CencmbEntregas.search(conn,"N_UNIDAD_SUMIN=" + rq.getNUnidadSumin() ,null);
			// Every delivery of the unit is deleted, with no check on its content.
			for (int i=0; i<vDeliveries.size(); i++)
			{
			    CencmbEntregas entrega = (CencmbEntregas)vDeliveries.get(i);
				entrega.delete(conn);
			}


			// A false result from delete aborts the operation and undoes the deliveries and rows
			// already deleted.
			booResult = cmbUnidad.delete(conn);
			if(booResult==false)
				throw new BusinessRuleException(CenCmbError.getString(errorBundle,"ErrorModifingRegister"),1);

			//Borramos el historico si existe para el registro de la US
			CenCmbSaveHistoric.deleteHistoric(conn,"USU",rq.getNUnidadSumin());

			conn.commit();
			log.trace("COMMIT DeleteSupplyUnit");
		}
		catch(Exception e)
		{
			log.error(e.toString());
			e.printStackTrace();

			try
			{
				conn.rollback();
				log.trace("ROLLBACK DeleteSupplyUnit");
			}
			catch(Exception e1){e1.printStackTrace();}

			// After a rollback attempt the original exception is rethrown; a failing rollback is
			// only printed.
			throw e;
		}
		finally
		{
			// The connection goes back to the pool on both success and failure.
			dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
			conn = null;
		}
		return rs;
	}
}
