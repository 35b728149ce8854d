/*
 * Saves mail and SMS notification settings for each item in the request's list, one
 * CenbdtIgConfigMailSms row per item. executeBusiness builds the header data from the request and
 * connection and hands the list to configurationMail. Any failure is turned into a
 * CenBusinessRuleException by CenBdiIgTreatExceptions. configurationMail inserts a row when an
 * item has no settings id and otherwise reads and updates the existing row. The commit is made
 * once, in executeBusiness, after all items have been handled.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.ig.persistence.CenbdtIgConfigMailSms;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgConfigurationMailRequest;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 *  Servicio de la transacci\u00f3n Correo-SMS
 */
public class CenBdiIgConfigurationMailService extends CenBdiStandardService
{



	  /**
	   * Obtiene el Result
	   * @param object Estructura con datos de la request
	   * @exception CenBusinessRuleException Error de negocio.
	   * @return Result
	   */
	  protected Result getResult(ExecuteObject  object) throws CenBusinessRuleException
	  {
		  // Returns what executeBusiness stored in its finally block: the ResultDOMImpl it
		  // created, or null if that object was never built.
		  return (Result) object.getBusinessObject();
	  }




	/**
	 * M\u00e9todo de ejecuci\u00f3n del negocio.
	 *
	 */
	protected void executeBusiness(ExecuteObject eoObject)  throws CenBusinessRuleException
	{
		CenRqHeaderData headerData = null;
		ResourceBundle errorBundle = eoObject.getBundle();
		Result result = null;
		try
		{
		   // Nothing is ever added to this result, so on success the caller gets an empty result.
		   result = new ResultDOMImpl();
		   // The header data supplies the connection and the current user that configurationMail
		   // needs for reads, writes and audit fields.
		   headerData = new CenRqHeaderData(eoObject.getRequest(), eoObject.getConnection());
		   headerData.setErrBundle(errorBundle);

		   ICenBdiIgConfigurationMailRequest params = (ICenBdiIgConfigurationMailRequest)eoObject.getRequest();
		   ICenBdiIgConfigurationMailRequest.IgList igList =  params.getIgList();
		   configurationMail(headerData, igList);
		   
		}
		catch (InvalidRequest e){
           throw CenBdiIgTreatExceptions.getBusinessRuleException ( e, errorBundle );
        }

		catch (SQLException e)
        {
           throw CenBdiIgTreatExceptions.getBusinessRuleException ( e, errorBundle );
        }
		catch (GcgcCorruptedRegisterException e)
	    {
	       throw CenBdiIgTreatExceptions.getBusinessRuleException ( e, errorBundle );
	    }

        catch (Exception e)
        {
           throw CenBdiIgTreatExceptions.getBusinessRuleException ( e, errorBundle );
        }
        finally
        {
           // Runs on every path, including after a mapped exception, so the business object is
           // always set and a commit is always issued.
           eoObject.setBusinessObject (result);
           eoObject.commit ();
        }
	}


	/**
	 * configuraci\u00f3n de Mail
	 *
	 * @param headerData
	 * @param igList
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void configurationMail(CenRqHeaderData headerData, ICenBdiIgConfigurationMailRequest.IgList igList)  throws InvalidRequest, SQLException, GcgcCorruptedRegisterException
	{

		CenbdtIgConfigMailSms configMail = null;
		ICenBdiIgConfigurationMailRequest.IgList.Ig ig = null;
		// Items are handled in list order, and an empty list writes nothing. Each row is written
		// as its item is processed, and all rows wait for the single commit in executeBusiness.
		for (int i = 0; i < igList.getIgCount(); i++) {
			ig = igList.getIg(i);

			// A null settings id means the item has no row yet. A new row with a fresh id is
			// created and linked to the item's id.
			if (ig.getIdConfigMail() == null) {
				configMail = new CenbdtIgConfigMailSms();
				configMail.newId();
				configMail.setIdInfoManagement(ig.getIdIg());

				// A zero indicator only sets the flag to false, and a group id is copied only when
				// the indicator is non-zero. For example, indMail 0 and indSms 3 give flagMail
				// false and flagSms true, with the SMS group copied.
				if (ig.getIndMail().longValue() == 0) {
					configMail.setFlagMail(false);
				} else {
					configMail.setFlagMail(true);
					configMail.setIdCorreoGroup(ig.getIdCorreoGroup());
				}

				if (ig.getIndSms().longValue() == 0) {
					configMail.setFlagSms(false);
				} else {
					configMail.setFlagSms(true);
					configMail.setIdSmsGroup(ig.getIdSmsGroup());
				}
				// Audit fields: the program is this class's fully qualified name, both dates are
				// the current time, the user is the caller's numeric id as a decimal string, and a
				// new row starts with optimistic lock 1.
				configMail.setUpdateProgram(new CenBdiIgConfigurationMailService().getClass().getName());
				configMail.setUpdateDateExtended(new Date(new java.util.Date()
						.getTime()));
				configMail.setCreateDateExtended(new Date(new java.util.Date()
				.getTime()));
				configMail.setUpdateUser(new Long(headerData.getUser().getId())
						.toString());
				configMail.setOptimistLock(1L);
				configMail.insert(headerData.getConn());

			} else {
				// Only the flags, the group ids and the update audit fields change on an existing
				// row, so the creation date and lock value stay as read. A zero indicator leaves
				// any stored group id on the row.
				configMail = CenbdtIgConfigMailSms.read(headerData.getConn(), ig
						.getIdConfigMail());
				if (ig.getIndMail().longValue() == 0) {
					configMail.setFlagMail(false);
				} else {
					configMail.setFlagMail(true);
					configMail.setIdCorreoGroup(ig.getIdCorreoGroup());
				}

				if (ig.getIndSms().longValue() == 0) {
					configMail.setFlagSms(false);
				} else {
					configMail.setFlagSms(true);
					configMail.setIdSmsGroup(ig.getIdSmsGroup());
				}
				configMail.setUpdateProgram(new CenBdiIgConfigurationMailService().getClass().getName());
				configMail.setUpdateDateExtended(new Date(new java.util.Date()
						.getTime()));
				configMail.setUpdateUser(new Long(headerData.getUser().getId())
						.toString());
				
				configMail.update(headerData.getConn());

			}
		}


	}



}
