/*
 * Saves, modifies or deletes a fuel bill request header and its spending lines inside one database
 * transaction. executeBusiness validates the request and resolves the user's company, then
 * branches on the action code. For N and M, the header goes to insertUpdateRequest first and the
 * spending lines then go to insertUpdateSpending. For D, the header and every spending row tied to
 * its number are removed. New headers get a readable code from getSequenceCode, and the result
 * holding the request number is stored in the ExecuteObject, where getResult reads it.
 */
package com.cydenex.ocen.combustibles.domain.bill;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbSolicitudes;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbSolicitudesGasto;
import com.cydenex.ocen.combustibles.servlets.bill.IRequestBillRequest;
import com.cydenex.ocen.combustibles.servlets.bill.RequestBillRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.RequestBillResultDOMImpl;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbRequestBill extends CenCmbStandardService
{

	/**
	 * Obtenemos el Result del ExecuteObject
	 * 
	 * @param objEO - ExecuteObject que contiene el Result
	 * @throws CenBusinessRuleException
	 */
	protected Result getResult(ExecuteObject objEO) throws CenBusinessRuleException
	{
		// The cast holds once executeBusiness has run, because it stores a
		// RequestBillResultDOMImpl as the business object.
		return (Result) objEO.getBusinessObject();
	} //getResult
	
	
	/**
	 * Mantenimiento solicitudes de factura y sus gastos
	 *  
	 *  
	 * @param objEO - ExecuteObject que contiene el Request con los datos necesarios 
	 * para la table CencmbSolicitudes y CencmbSolicitudesGasto
	 * @throws CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject objEO) throws CenBusinessRuleException
	{
		Connection conn = null;
		Log log = Log.getInstance();
		Pool dbPool = null;
		
		log.trace("START method CenCmbRequestBill");
		
		try
		{
			dbPool = Pool.getInstance();
			 
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// Auto-commit is off so that header and spending changes all land at the single commit
			// below, or are all undone by the rollback in the finally block.
			conn.setAutoCommit(false);
						
			//Procesamos los request y result
			RequestBillRequestDOMImpl rq = (RequestBillRequestDOMImpl) objEO.getRequest();
			// Validation runs before any write, so an incomplete request fails with nothing to
			// undo.
			rq.validateMandatoryFields();
			RequestBillResultDOMImpl rs = new RequestBillResultDOMImpl();

			//Obtenemos el language y country
			Language language = rq.getLanguage();
			Country country = rq.getCountry();
			// The bundle follows the request's language and country. It is passed to the currency
			// parameter lookup and, as the error bundle, to the header data used for exchange
			// rates.
			ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(
					language.getLanguageCode(), country.getCountryCode()));
			
			//Obtenemos el usuario para extraer su sociedad.
			CenBdiSearchUserInfoData userData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rq.getUser().getId(), "CMB");
			// The company used for the currency parameter comes from the user's CMB module
			// profile, not from the request's codigoSociedad, which is only stored on the header.
			long lIdcompany = new Long(userData.getCodEmpresa()).longValue();

			// Stays 0 for deletions and when an M action finds no header, so the result then
			// carries 0 instead of a request number.
			long nSolicitud = 0;

			if (("N".equals(rq.getAction()) || "M".equals(rq.getAction())))
			{
				CencmbSolicitudes cmbSolicitudes = null;
				// N builds a fresh header whose id is assigned at once. M reads the existing
				// header by the number sent.
				if ("N".equals(rq.getAction()))
				{
					cmbSolicitudes = new CencmbSolicitudes();
					cmbSolicitudes.newId(conn);
				}
				else
					cmbSolicitudes = CencmbSolicitudes.read(conn, rq.getNSolicitudes());
				
				// Only the M path can give null, when no header has that number. Nothing is
				// written and the transaction commits empty.
				if (cmbSolicitudes == null)
					log.trace("No existe solicitud a insertar o modificar");
				else
				{
					//Insertamos o modificamos solicitud
					insertUpdateRequest(conn, cmbSolicitudes, rq, lIdcompany, bundle);
					
					//Insertamos o modificamos gastos
					insertUpdateSpending(conn, cmbSolicitudes.getNSolicitudes(), rq);
					
					nSolicitud = cmbSolicitudes.getNSolicitudes();
				}
			}
			
			if ("D".equals(rq.getAction()))
			{
				CencmbSolicitudes cmbSolicitudes = CencmbSolicitudes.read(conn, rq.getNSolicitudes());
				if (cmbSolicitudes != null)
				{
					cmbSolicitudes.delete(conn);
				
					//Eliminamos sus gastos.
					String strWhere = "N_SOLICITUDES = " + rq.getNSolicitudes();
					// Spending rows are found with a WHERE clause built from the request number,
					// and each is deleted in the same transaction.
					List listGastos = CencmbSolicitudesGasto.search(conn, strWhere, "");
					for (int i=0; i<listGastos.size(); i++)
					{
						CencmbSolicitudesGasto cmbGasto = (CencmbSolicitudesGasto) listGastos.get(i);
						cmbGasto.delete(conn);
					}
				}
			}

			// Any exception before this point skips the commit, and the finally block then rolls
			// back.
			conn.commit();
			
			rs.setNSolicitudes(nSolicitud);

			objEO.setBusinessObject(rs);
		}
		catch (SQLException e)
		{
			// SQL, request and result errors map to code 1 with the exception message. Any other
			// exception maps to code 100.
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}
		catch (InvalidRequest e)
		{
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}
		catch (InvalidResult e)
		{
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		}
		finally
		{
			try
			{
				if (conn != null)
		        {
					// Rollback runs on every path. After a successful commit it has nothing to
					// undo. After a failure it discards partial work before the connection goes
					// back to the pool.
					conn.rollback();
					dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
		            conn = null;
		        }
			}
			catch (SQLException sqle)
			{
				log.trace(sqle.getMessage());
				// An exception thrown here replaces any exception already leaving the try block.
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
			}
		}
		
		log.trace("END method CenCmbRequestBill");
	}

	
	/**
	 * Inserta o actualiza gastos de la solicitud
	 * @param conn
	 * @param nSolicitudes
	 * @param rq
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void insertUpdateSpending(Connection conn, long nSolicitudes, RequestBillRequestDOMImpl rq) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException
	{
		Log log = Log.getInstance();
		
		log.trace("Inicio insertUpdateSpending");
		
		IRequestBillRequest.SpendingList spendingList = rq.getSpendingList();
		IRequestBillRequest.SpendingList.Spending spending = null;
					
		// Each entry has its own action code. Entries whose code is not N, M or D are skipped.
		for(int i = 0; i < spendingList.getSpendingCount(); i++)
		{	
			spending = spendingList.getSpending(i);
			CencmbSolicitudesGasto cmbGasto = null;
				
			if (("N".equals(spending.getAction()) || "M".equals(spending.getAction())))
			{
				if ("N".equals(spending.getAction()))
				{
					cmbGasto = new CencmbSolicitudesGasto();
					cmbGasto.newId(conn);
					// Only new lines are linked to the header here. An M line keeps the header
					// number it was stored with.
					cmbGasto.setNSolicitudes(nSolicitudes);
				}
				else
					cmbGasto = CencmbSolicitudesGasto.read(conn, spending.getNSolicitudesGasto());
					
				cmbGasto.setNUsuario(rq.getUser().getId());
				cmbGasto.setCodigoInversion(spending.getCodigoInversion());
				
				// A missing amount is stored as NULL rather than zero.
				if (spending.getImporte() == null)
					cmbGasto.setNullImporte();
				else
					cmbGasto.setImporte(spending.getImporte().doubleValue());
				
				cmbGasto.setOrdenTrabajo(spending.getOrdenTrabajo());
				cmbGasto.setCuentaContable(spending.getCuentaContable());

				if ("N".equals(spending.getAction()))
					cmbGasto.insert(conn);
				else
					cmbGasto.update(conn);
			}
			
			if ("D".equals(spending.getAction()))
			{
				cmbGasto = CencmbSolicitudesGasto.read(conn, spending.getNSolicitudesGasto());
				if (cmbGasto != null)
					cmbGasto.delete(conn);
			}
		}
		
		log.trace("Fin insertUpdateSpending");
	}
	

	/**
	 * Inserta o actualiza la solicitud.
	 * @param conn
	 * @param cmbSolicitudes
	 * @param rq
	 * @param idCompany
	 * @param bundle
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void insertUpdateRequest(Connection conn, CencmbSolicitudes cmbSolicitudes, 
			RequestBillRequestDOMImpl rq, long idCompany, ResourceBundle bundle) 
	throws InvalidRequest, BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		Log log = Log.getInstance();
		
		log.trace("Inicio insertUpdateRequest");
		
		CenRqHeaderData cenRqData = new CenRqHeaderData(conn, rq.getUser(), rq.getProfile(), rq.getLanguage(), rq.getCountry());
		cenRqData.setErrBundle(bundle);
		// The company's MON parameter gives the system currency. It is compared below with the
		// request's currency to decide whether conversion is needed.
		long coinSystem = CenCmbParamFuncComb.getParamLongByCompany(conn, idCompany, "MON", bundle);
				
		cmbSolicitudes.setNUsuario(rq.getUser().getId());
		// The update stamp is set to the current time on every insert and update.
		cmbSolicitudes.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
		cmbSolicitudes.setCodigoSociedad(rq.getCodigoSociedad());
		cmbSolicitudes.setNombreSolicitante(rq.getNombreSolicitante());
		cmbSolicitudes.setDireccion(rq.getDireccion());
		cmbSolicitudes.setDestinatario(rq.getDestinatario());
		cmbSolicitudes.setConcepto(rq.getConcepto());					
		cmbSolicitudes.setComentarios(rq.getComentarios());
		
		if (rq.getFecPago()==null)
			cmbSolicitudes.setNullFecPago();
		else
			cmbSolicitudes.setFecPago(new java.sql.Date(rq.getFecPago().getTime()));		
		
		if (rq.getImporteDivisa()==null)
		{
			cmbSolicitudes.setNullImporte();
			cmbSolicitudes.setNullImporteDivisa();				
		}
		else
		{
			// If the currency matches the system currency, the rate is 1 and the amount is copied
			// unchanged. If it differs and there is a payment date, the rate is looked up for that
			// date, currency and company; for example, 100 foreign units at rate 18.5 give an
			// amount of 1850. If it differs and there is no payment date, rate and amount are left
			// untouched, so a modified header keeps its earlier values.
			if (coinSystem == rq.getMonedaDivisa().longValue())
			{
				cmbSolicitudes.setTipoCambio(1);
				cmbSolicitudes.setImporte(rq.getImporteDivisa().doubleValue());
			}
			else
				if (!cmbSolicitudes.isNullFecPago())
				{
					cmbSolicitudes.setTipoCambio(CenCmbPayUtil.getChangeType(cenRqData, cmbSolicitudes.getFecPago(), rq.getMonedaDivisa(), idCompany));
					cmbSolicitudes.setImporte(rq.getImporteDivisa().doubleValue()* cmbSolicitudes.getTipoCambio());
				}		
			
			// The foreign amount is stored whenever one was sent, whichever currency branch ran.
			cmbSolicitudes.setImporteDivisa(rq.getImporteDivisa().doubleValue());
		}
		
		cmbSolicitudes.setMonedaDivisa(rq.getMonedaDivisa());
		cmbSolicitudes.setImporteDivLetra(rq.getImporteDivisaLetra());									
		cmbSolicitudes.setFormaPago(rq.getFormaPago());
		cmbSolicitudes.setNombreBanco(rq.getNombreBanco());
		cmbSolicitudes.setCodigoAba(rq.getCodigoAba());
		cmbSolicitudes.setCuentaBanco(rq.getCuentaBanco());
		cmbSolicitudes.setCodigoClabe(rq.getCodigoClabe());
		cmbSolicitudes.setSucursal(rq.getSucursal());
		cmbSolicitudes.setPlaza(rq.getPlaza());
		cmbSolicitudes.setNombreAutoriza(rq.getNombreAutoriza());
		cmbSolicitudes.setAdministracion(rq.getAdministracion());
		cmbSolicitudes.setCaja(rq.getCaja());
		
		// Each optional date is converted to java.sql.Date through its millisecond value, or set
		// to NULL when absent.
		if (rq.getFecSolicitud()==null)
			cmbSolicitudes.setNullFecSolicitud();
		else
			cmbSolicitudes.setFecSolicitud(new java.sql.Date(rq.getFecSolicitud().getTime()));		

		if (rq.getFecFirmaSolici()==null)
			cmbSolicitudes.setNullFecFirmaSolic();
		else
			cmbSolicitudes.setFecFirmaSolic(new java.sql.Date(rq.getFecFirmaSolici().getTime()));		

		if (rq.getFecFirmaAutor()==null)
			cmbSolicitudes.setNullFecFirmaAutor();
		else
			cmbSolicitudes.setFecFirmaAutor(new java.sql.Date(rq.getFecFirmaAutor().getTime()));		

		if (rq.getFecFirmaAdmin()==null)
			cmbSolicitudes.setNullFecFirmaAdmin();
		else
			cmbSolicitudes.setFecFirmaAdmin(new java.sql.Date(rq.getFecFirmaAdmin().getTime()));		

		if (rq.getFecFirmaCaja()==null)
			cmbSolicitudes.setNullFecFirmaCaja();
		else
			cmbSolicitudes.setFecFirmaCaja(new java.sql.Date(rq.getFecFirmaCaja().getTime()));		

		if ("N".equals(rq.getAction()))
		{
			// Creation date, supply unit, concept frame and code are set only on insert, so an M
			// action leaves them as first stored.
			cmbSolicitudes.setFecAltaExtended(new java.sql.Date(new java.util.Date().getTime()));
			cmbSolicitudes.setNUnidadSumin(rq.getNUnidadSumin());
			cmbSolicitudes.setNConceptosMarco(rq.getNConceptosMarco());
			cmbSolicitudes.setCodigo(getSequenceCode());

			cmbSolicitudes.insert(conn);
			log.trace("Solicitud insertada " + cmbSolicitudes.getNSolicitudes());
		}
		else
		{
			// The optimistic-lock value the client sent is copied onto the record before the
			// update.
			cmbSolicitudes.setOptimistLock(rq.getOptimistLock());
			cmbSolicitudes.update(conn);
			log.trace("Solicitud actualizada " + cmbSolicitudes.getNSolicitudes());
		}

		log.trace("Fin insertUpdateRequest");
	}
	
	
	/**
	 * Builds the readable request code from the pooled REQUEST_CODE sequence: the prefix SL, a
	 * slash, then the number zero-padded to 12 digits. For example, 42 becomes SL/000000000042.
	 * Numbers longer than 12 digits print in full, because the mask only sets a minimum width.
	 */
	public static String getSequenceCode() throws SQLException 
	{
		String sIdentifier = "REQUEST_CODE";
		String sMask = "000000000000";
		String sPrefix = "SL";

		Pool dbPool = Pool.getInstance();
		  
		DecimalFormat dcfFormatter = new DecimalFormat(sMask);
		  
		long lNewSequence = dbPool.getSequence(sIdentifier);
		String sSequence = sPrefix + '/' + dcfFormatter.format(lNewSequence).toString();
		return sSequence;
	}
}
