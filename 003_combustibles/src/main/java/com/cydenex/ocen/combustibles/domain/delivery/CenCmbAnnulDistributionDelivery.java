/*
 * Annuls the distribution of deliveries for each consume listed in the request. executeBusiness
 * takes a pooled connection with auto-commit off, sends the "annulDistributionDelivery" method to
 * annulDistributionDelivery, commits, and then raises an error if any delivery was in a closed
 * month or regularized. For each consume, annulDistributionDelivery loads every delivery with that
 * consume number and totals their quantities. When all of a consume's deliveries pass both checks,
 * it calls updateAssociatedDeliveries with those totals. It then recalculates CDG for the supply
 * units it gathered, starting from the earliest delivery. The two flags and errorBundle are
 * instance state written by executeBusiness and read by annulDistributionDelivery, which is why
 * executeBusiness is synchronized.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.consume.CenCmbModifyConsume;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.servlets.delivery.AnnulDistributionDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.IAnnulDistributionDeliveryRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Servicio anularDistribucionEntregas
 * 
 **/
public class CenCmbAnnulDistributionDelivery extends CenCmbStandardService
{
    /**
     * Pool de conexiones
     */
    private static Pool dbPool = null;

    /**
     * Log 
     */
    private static final Log logger = Log.getInstance();

    /**
     * Para almacenar el recurso de idioma
     */
    private ResourceBundle errorBundle = null;
	
    /**
     * Para indicar si las entregas pertenecen a un mes abierto
     */
    private boolean bDeliveriesOpenMonth = true;

    /**
     * Para indicar si las entregas están regularizadas
     */
    private boolean bDeliveriesNotRegularized = true;

    /**
     * nombre del metodo
     */
    private static final String ANNUL_DISTRIBUION_DELIVERY = "annulDistributionDelivery";
    
	/**
	 * Constructor
	 */
	public CenCmbAnnulDistributionDelivery()
	{
		super();
	}

    /**
     * Every exception is logged and rethrown as a CenBusinessRuleException with code 100, key "1"
     * and the original message, so callers cannot tell the causes apart.
     */
    protected synchronized void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {
		Result rs = null;
		Request request = null;
		Connection connection = null;

		logger.trace("Inicio método 'execute'");
            
		//Obtiene el objeto Request
		request = object.getRequest();

		try
		{  
			//Creación del objeto Result
			rs = new ResultDOMImpl();

			// Los indicadores se evalúan de nuevo en cada petición
			bDeliveriesOpenMonth = true;
			bDeliveriesNotRegularized = true;

			String language = request.getLanguage().getLanguageCode();
			String country = request.getCountry().getCountryCode();
        
			// Assigned before annulDistributionDelivery runs, which reads this field for
			// its messages.
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language, country)); 

			// dbPool is a static field, and annulDistributionDelivery passes it to
			// updateAssociatedDeliveries, so it must be assigned before that call.
			dbPool = Pool.getInstance();
			
			connection = dbPool.getConnection("dbcencom", this.getClass().getName());
			// With auto-commit off, every update made for every consume belongs to one
			// transaction, which is ended by the commit below.
			connection.setAutoCommit(false);

			// For any other method name, rs stays an empty ResultDOMImpl and is still stored as
			// the business object.
			if (request.getMethod().getMethodName().equals(ANNUL_DISTRIBUION_DELIVERY))
			{
				rs = annulDistributionDelivery(request, connection);
			}
		    
			object.setBusinessObject(rs);

            // The commit comes before the flag checks, so updates for qualifying consumes are kept
            // even when the closed-month or regularized error is then thrown.
            connection.commit();
            
            // The generic Exception catch below turns these errors into a CenBusinessRuleException
            // with code 100.
            if (!bDeliveriesOpenMonth)
			{
				throw new Exception(CenCmbError.getString(errorBundle,"ErrorDeliveryInCloseMonth"));
			}
            if (!bDeliveriesNotRegularized)
            {
                throw new Exception(CenCmbError.getString(errorBundle,"ErrorDeliveryRegularized"));
            }
		}  
		catch (SQLException e)
		{
		    logger.trace(e.getMessage());
		    throw new CenBusinessRuleException(100,"1",e.getMessage());
		}  
		catch (InvalidRequest e)
		{
		    logger.trace(e.getMessage());       
			throw new CenBusinessRuleException(100,"1",e.getMessage());
		}  
		catch (InvalidResult e)
		{
		    logger.trace(e.getMessage());
		    throw new CenBusinessRuleException(100,"1",e.getMessage());
		}  
		catch (GcgcCorruptedRegisterException e)
		{
		    logger.trace(e.getMessage());
		    throw new CenBusinessRuleException(100,"1",e.getMessage());
		}  
		catch (Exception e)
		{
			logger.trace(e.getMessage());
		    throw new CenBusinessRuleException(100,"1",e.getMessage());
		} 
		finally 
		{
		    try 
			{
		        if ( connection != null ) 
				{
		            // Rollback discards whatever was not committed when an exception stops the
		            // work; after a successful commit it has nothing to undo.
		            connection.rollback();
	            
		            dbPool.freeConnection("dbcencom", this.getClass().getName(), connection);
		            connection=null;
	            }
			} 
            catch (SQLException sqle) 
			{
			    logger.trace(sqle.getMessage());
				// An exception thrown here from finally replaces any exception already on its way
				// out; it uses code 1 with the SQL message as both key and text.
				throw new CenBusinessRuleException(1,sqle.getMessage(), sqle.getMessage());
			}
        }

		logger.trace("Fin método 'execute'");
    }

    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException 
	{
		// Returns the Result that executeBusiness stored on the same ExecuteObject.
		return (Result)object.getBusinessObject();
    }
  
	/**
	 * método con el proceso a realizar en el caso de anularDistribucionEntregas
	 * @param request Request del internauta
	 * @param conn Conexion a la BBDD
	 * @return Result el resultado en XML
	 * @exception Exception 
	 */
	private Result annulDistributionDelivery(Request request, Connection conn) throws Exception
	{
		AnnulDistributionDeliveryRequestDOMImpl rq = null;
		
		CenCmbModifyConsume objModifyConsume = new CenCmbModifyConsume();

		IAnnulDistributionDeliveryRequest.ConsumesList objConsumesList = null;
		IAnnulDistributionDeliveryRequest.ConsumesList.Consumes objConsume = null;
		long lNConsumos = 0;
		String sWhere = null;
		List vListDeliverys = null;
		double douTotalDeliverys = 0;
		
		CencmbEntregas objEntregas = null;
		CencmbEntregas objEntregaPrimera = null;
		
		ResultDOMImpl rs = new ResultDOMImpl();
		
		List vListUS = new ArrayList();
		Date daFecEntrega = null;
		boolean lbDeliveriesOpenMonth = true;
		boolean lbDeliveriesNotRegularized = true;
		
		boolean bRecalculateCDG = true;
		
		double douTotalBillableDeliverys = 0;
		String strCantFact = null;

		// The request must be the DOM implementation; any other type raises ClassCastException,
		// which executeBusiness maps to code 100.
		rq = (AnnulDistributionDeliveryRequestDOMImpl)request;
        
		// Comprobar que existen todos los campos obligatorios
		rq.validateMandatoryFields();
		
		// Billable quantities are summed only when this user parameter equals "S"; otherwise the
		// billable total stays 0.
		strCantFact = CenCmbParamFuncComb.getParamStringByUser(conn, request.getUser().getId(), "MEJ_CANTIDAD_FACTURABLE", errorBundle);

		objConsumesList = rq.getConsumesList();
		
		for (int i = 0; i < objConsumesList.getConsumesCount(); i++)
		{
			objConsume = objConsumesList.getConsumes(i);
			
			lNConsumos = objConsume.getNConsumos();
			
			if (i == 0)
			{
				// The delivery named by the first consume seeds the earliest-delivery search,
				// which scans the deliveries of all consumes.
				objEntregaPrimera = CencmbEntregas.read(conn, objConsume.getNEntregas(), objConsume.getCodVersion()); 
			}
			
			sWhere = "N_CONSUMOS = " + lNConsumos;
			
			// A null result skips the consume entirely, and it adds nothing to vListUS.
			vListDeliverys = CencmbEntregas.search(conn, sWhere, "" );
			
			// The totals are per consume: for deliveries of 10 and 15 they reach 25 and are then
			// reset for the next consume.
			douTotalDeliverys = 0;
            douTotalBillableDeliverys = 0;
			
			if (vListDeliverys != null)
			{
                // Per-consume flags reset here, while the instance flags keep the AND over all
                // consumes for the final check.
                lbDeliveriesOpenMonth = true;
                lbDeliveriesNotRegularized = true;
				
				for (int j = 0; j < vListDeliverys.size(); j++)
				{
					objEntregas = (CencmbEntregas) vListDeliverys.get(j);
					
					douTotalDeliverys += objEntregas.getCantidadEntrega();
					if (strCantFact.equals("S")) {
						douTotalBillableDeliverys += objEntregas.getCantidadFacturable();
					}
					
					// Each supply unit is recorded once in vListUS; the open-month check runs
					// for every delivery.
					if (!vListUS.contains(new Long(objEntregas.getNUnidadSumin())))
					{
						// List.contains compares the boxed values with equals, so a unit number
						// seen again is not added twice.
						vListUS.add(new Long(objEntregas.getNUnidadSumin()));
					}
						
						daFecEntrega = CenCmbDate.getDate(objEntregas.getFecHorEntregaTs());
						
						// Once false, && skips isOpenMonth for later deliveries of this consume,
						// which is already excluded from the update.
						lbDeliveriesOpenMonth = lbDeliveriesOpenMonth && CenCmbOpenMonth.isOpenMonth(conn, daFecEntrega, objEntregas.getNUnidadSumin(), 2,
										   request.getUser().getId(), request.getUser().getName(), 
										   request.getProfile().getId(),
										   request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode(),
										   objEntregas.getCodEmpresa(), errorBundle);
						bDeliveriesOpenMonth = bDeliveriesOpenMonth && lbDeliveriesOpenMonth;
					// A strictly earlier timestamp replaces the current earliest delivery, so on
					// ties the first one read is kept.
					if (objEntregas.getFecHorEntregaTs().before(objEntregaPrimera.getFecHorEntregaTs()))
					{
						objEntregaPrimera = objEntregas;
					}
                    // A delivery counts as not regularized only if its version is 1 or its default
                    // flag is set; version 2 with the flag false makes the consume regularized.
                    lbDeliveriesNotRegularized = lbDeliveriesNotRegularized && ((objEntregas.getCodVersion() == 1) || objEntregas.getFlagPorDefecto());
                    bDeliveriesNotRegularized = bDeliveriesNotRegularized && lbDeliveriesNotRegularized;
				}
				
				// Consumes in a closed month or with a regularized delivery are skipped here
				// without failing; the instance flags raise the error after commit.
				if (!vListDeliverys.isEmpty() && lbDeliveriesOpenMonth && lbDeliveriesNotRegularized)
				{
					// The same total is passed for both quantity arguments. Once one update
					// returns false, && skips the updates for all later consumes.
					bRecalculateCDG = bRecalculateCDG && objModifyConsume.updateAssociatedDeliveries(dbPool, conn, request, vListDeliverys, 
											douTotalDeliverys, douTotalDeliverys, errorBundle, logger, false, false, 
											douTotalBillableDeliverys);
				}
			}
		}
		
		// bRecalculateCDG stays true when no consume qualified for an update, so the recalculation
		// still runs in that case.
		if (bRecalculateCDG)
		{
			CenCmbDistributionDelivery.recalculateCDG(vListUS, conn, rq, objEntregaPrimera, errorBundle);
		}
		else
		{
			// This is reached only when an updateAssociatedDeliveries call returned false.
			throw new Exception(CenCmbError.getString(errorBundle,"ErrorNoneDeliveryModified"));
		}
		
		objConsumesList = null;
		objConsume = null;
		sWhere = null;
		vListDeliverys = null;
		objEntregas = null;
		objEntregaPrimera = null;
		
		// The returned Result is always empty; the outcome exists only as changes in the database.
		return rs;
	}
}
