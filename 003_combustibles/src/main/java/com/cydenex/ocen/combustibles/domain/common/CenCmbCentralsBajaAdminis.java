/*
 * Answers with the centrals of the requesting user's company that have a BajaAdminis date.
 * executeBusiness opens a pooled "dbcencom" connection, validates the request and reads the user's
 * company. It then walks the centrals of that company's BDI elements and adds each one for which
 * CenCmbCommonUtil.getDateBajaAdminis returns a date. The result is stored on the ExecuteObject,
 * where getResult later reads it, and the connection is rolled back and returned to the pool in
 * the finally block.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.servlets.common.CentralsBajaAdminisResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.ICentralsBajaAdminisRequest;
import com.cydenex.ocen.combustibles.servlets.common.ICentralsBajaAdminisResult;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;

public class CenCmbCentralsBajaAdminis extends CenCmbStandardService
{

	/**
	 * Valid only after executeBusiness has stored its result; it casts whatever business object is
	 * set.
	 */
	protected Result getResult(ExecuteObject object)
		throws CenBusinessRuleException
	{
		return (Result) object.getBusinessObject();
	}
	protected void executeBusiness(ExecuteObject object)
		throws CenBusinessRuleException
	{
		Request request = null;
		Pool dbPool = null;
		Connection conn = null;
		Log log = Log.getInstance();
		
		log.trace("START method CenCmbCentralsBajaAdminis");

		//Get the Request data from the Object
		request = object.getRequest();

		try
		{
			//Get the Connection from the Pool
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(
				"dbcencom",
				this.getClass().getName());
			// With auto-commit off, the rollback in the finally block discards whatever is pending
			// on this connection.
			conn.setAutoCommit(false);

			ICentralsBajaAdminisRequest rq = (ICentralsBajaAdminisRequest) request;
			rq.validateMandatoryFields();

			CentralsBajaAdminisResultDOMImpl rs = new CentralsBajaAdminisResultDOMImpl();
			ICentralsBajaAdminisResult.ListCentrals listCentrals = new ICentralsBajaAdminisResult.ListCentrals();
			long idCompany = 0;
			
			//Obtengo la EMPRESA del usuario
			GcssUser gcssUser = GcssUser.read(conn, rq.getUser().getId());
			// An unknown user leaves the company at 0, which is still passed to
			// CenCmbBdiElements.getInstance.
			if(gcssUser != null)
				idCompany = gcssUser.getCompanyId();
			
			log.trace("UserID = " + rq.getUser().getId() + " Company ID = " + idCompany);

			//Obtengo los elementos BDI de la empresa del Usuario
	        CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(idCompany);
	        // With no BDI elements the response carries an empty central list rather than an
	        // error.
	        if(bdiElements == null)
	        	log.trace("bdiElements is NULL");
	        else
	        {
		        List listCentralsObject = bdiElements.getCentrals();
		        
		        ICentralsBajaAdminisResult.ListCentrals.Central central = null;
				CenCmbCentrals cmbCentral = null;
				Date dateBaja = null;
				
				for(int i = 0; i < listCentralsObject.size(); i++)
				{
					cmbCentral = (CenCmbCentrals)listCentralsObject.get(i);
					// A central with no groups, or with any group lacking a date, gets null here
					// and is left out of the response.
					dateBaja = CenCmbCommonUtil.getDateBajaAdminis(cmbCentral.getNCodCentral(), idCompany);

					if(dateBaja != null)	//Hay que agregar la central al XML	
					{
							central = new ICentralsBajaAdminisResult.ListCentrals.Central();
							central.setCodCentral(cmbCentral.getNCodCentral());
							central.setDateBaja(dateBaja);
							listCentrals.addCentral(central);
					}
				}
	        }

			rs.setListCentrals(listCentrals);

			object.setBusinessObject(rs);

			log.trace("End CenCmbCentralsBajaAdminis");
		}
		catch (SQLException e)
		{
			log.trace(e.getMessage());
			// SQL, request and result failures are all reported with code 1 and the exception
			// message; any other exception becomes code 100 below.
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}
		catch (InvalidRequest e)
		{
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}
		catch (InvalidResult e)
		{
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		}		
		catch (Exception e)
		{
			e.printStackTrace();
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(
				100,
				"1",
				e.getMessage());
		}
		finally
		{
			try
			{
				if (conn != null)
				{
					// A failure during rollback or release is thrown as code 1 and replaces any
					// exception already leaving the try block.
					conn.rollback();
					dbPool.freeConnection(
						"dbcencom",
						this.getClass().getName(),
						conn);

					conn = null;
				}
			}
			catch (SQLException sqle)
			{
				log.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
			}		
		}
		log.trace("END method CenCmbCentralsBajaAdminis");
	}
}
