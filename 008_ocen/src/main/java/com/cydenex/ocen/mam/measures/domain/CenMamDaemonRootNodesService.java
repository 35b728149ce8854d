/*
 * Applies a batch of root node changes from one request. Elements without a root id are inserted
 * as new CenmamDaemonRootNodes rows, and elements with one are read by that id and deleted. Each
 * processed element adds an entry to a shared result list: the new id and sequence for an insert,
 * a delete flag of 1 for a delete. Processing stops at the first insert or delete that returns
 * false, and the connection is committed only when every element succeeded. Checked failures
 * become CenBusinessRuleException with code -100 and a bundle message.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.measures.persistence.CenmamDaemonRootNodes;
import com.cydenex.ocen.mam.measures.servlets.CenMamDaemonRootNodesRequestDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.CenMamDaemonRootNodesResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamDaemonRootNodesRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamDaemonRootNodesResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Date;
import java.sql.SQLException;

public class CenMamDaemonRootNodesService extends CenMamStandardService 
{
	/**
	 * Shared by every converted exception in this service.
	 */
	private static final int _ERROR_BUSSINES_CODE      		 = -100;
	private static final String _CORRUPTED_REGISTER    		 = "CorruptedRegister";
	
	
	/*
	  ================================================================
	  toString
	  ================================================================
	*/
	
	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
		
	} //   END - toString()
	
	
	
	
	/*
	  ================================================================
	  executeBusiness
	  ================================================================
	*/
	
	protected void executeBusiness(ExecuteObject object)
	throws CenBusinessRuleException
	{
		executeBusinessImpl(object);
	} //   executeBusiness()
	
	/**
	 * Validates the request, then walks its elements in order, sending each to insertNodesSelected
	 * or deleteNodesSelected. Commits only if all of them report success, and stores the result
	 * object in every case that reaches the end of the try block.
	 */
	protected void executeBusinessImpl(ExecuteObject object)
	throws CenBusinessRuleException	
	{
		final int _NUMBER_OF_NODES_ADD ;
	    ICenMamDaemonRootNodesRequest                  request         = null ;
		ICenMamDaemonRootNodesRequest.Global           listElements    = null ;
		ICenMamDaemonRootNodesRequest.Global.ElementInsertDelete elementActual = null;
		CenMamDaemonRootNodesResultDOMImpl             result          = null;
		ICenMamDaemonRootNodesResult.GlobalResult      resultList	   = null;
		boolean                                        booWellDone     = false;
		
		try
		{
			// Cast to the DOM implementation class, so any other request type throws an uncaught
			// ClassCastException. validateMandatoryFields runs before any row is touched.
			request = (CenMamDaemonRootNodesRequestDOMImpl) object.getRequest();
			request.validateMandatoryFields();

			
			listElements         = request.getGlobal();
			// The count is read once. For example, 3 elements give iterations 0, 1 and 2 unless a
			// step fails first.
			_NUMBER_OF_NODES_ADD = listElements.getElementInsertDeleteCount();
			
			result = new CenMamDaemonRootNodesResultDOMImpl();
			resultList = new ICenMamDaemonRootNodesResult.GlobalResult();			
			// The result list is attached before it is filled, so the entries added by the helpers
			// appear in the stored result.
			result.setGlobalResult(resultList);
			
			// Set true so the loop condition lets the first element in. With zero elements the
			// loop is skipped and the commit below still runs.
			booWellDone = true;

			// Elements without a root id are inserted, the rest are deleted
			for (int i=0;i<_NUMBER_OF_NODES_ADD& booWellDone;i++)
			{
				elementActual = listElements.getElementInsertDelete(i);
				if(elementActual.getIdRoot()==null)
				{
					// The helper's return value is assigned to booWellDone inside the condition. A
					// false return stops the loop, leaving booWellDone false so the commit is
					// skipped.
					if(!(booWellDone = insertNodesSelected(
							elementActual,resultList, object)))
					{
						break;
					}
					
				}
				else
				{
					if(!(booWellDone =	deleteNodesSelected(
							elementActual,resultList, object)))
					{
						break;
					}
				}
			}
			
			// No rollback is issued here when a step fails. The work done so far is simply left
			// uncommitted by this method.
			if(booWellDone)
			{
				object.commit();
			}
			
			// Runs whether or not the commit did, so a partial batch still returns the entries
			// added before and including the failing element.
			object.setBusinessObject(result);
		}
		catch(InvalidRequest e)
		{
			// InvalidRequest and InvalidResult both map to the InvalidXMLFormat key, and the
			// bundle text is used without formatting.
			String KEY      = "InvalidXMLFormat";					     	
			String MESSAGE  = object.getBundleValue("InvalidXMLFormat");
			throw Exception_helper.convertToCenBusinessRuleException(
				                        e,
								        _ERROR_BUSSINES_CODE,
								        "InvalidXMLFormat",
								        MESSAGE );
			
		}
		catch(SQLException e)
		{
			String KEY      = "ErrorWhileOperatingDatabase";					     	
			String MESSAGE  = object.getBundleValue("ErrorWhileOperatingDatabase");						        							        	      
			throw Exception_helper.convertToCenBusinessRuleException(
				                        e,
								        _ERROR_BUSSINES_CODE,
								        "ErrorWhileOperatingDatabase",
								        MESSAGE );
	
		}
		catch(GcgcCorruptedRegisterException e)
		{
			// Raised when an element's row cannot be read cleanly by deleteNodesSelected.
			String KEY      = _CORRUPTED_REGISTER;					     	
			String MESSAGE  = object.getBundleValue(_CORRUPTED_REGISTER);				        
			
	        throw Exception_helper.convertToCenBusinessRuleException(
	        		            e,
								_ERROR_BUSSINES_CODE,
								_CORRUPTED_REGISTER,
								MESSAGE );
		}
		catch (InvalidResult e) {
			String KEY = "InvalidXMLFormat";
			String MESSAGE = object.getBundleValue("InvalidXMLFormat");
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, "InvalidXMLFormat", MESSAGE);
		}   catch (InvalidValueFormatException e) {
				String KEY = "InvalidRequestXMLFormat";
				String MESSAGE = object.getBundleValue("InvalidRequestXMLFormat");
				throw Exception_helper.convertToCenBusinessRuleException(e,
										_ERROR_BUSSINES_CODE, "InvalidRequestXMLFormat",
										MESSAGE);					
			} catch (MissingMandatoryFieldException e)	{
				String KEY = "MissingMandatoryFieldInRequestXML";
				String MESSAGE = object.getBundleValue("MissingMandatoryFieldInRequestXML");
				throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, "MissingMandatoryFieldInRequestXML",MESSAGE);				
			}
		
	} //   executeBusinessImpl()
	
	
	/*
	  ================================================================
	  deleteNodesSelected
	  ================================================================
	*/
	private boolean deleteNodesSelected(
			ICenMamDaemonRootNodesRequest.Global.ElementInsertDelete deleteElement,
			ICenMamDaemonRootNodesResult.GlobalResult        resultList,
			ExecuteObject       object
	)
	throws
	InvalidRequest,
	CenBusinessRuleException,
	GcgcCorruptedRegisterException,
	SQLException,
	InvalidResult
	{
		boolean booResult = false;
		// The root id is unboxed to a primitive here. This is only reached when the caller has
		// checked that it is not null.
		long    IdRoot    = deleteElement.getIdRoot();
		CenmamDaemonRootNodes   cenMamDeleteNode;
		
		// Loads the row by id first, then deletes it through the same connection.
		cenMamDeleteNode = CenmamDaemonRootNodes.read(object.getConnection(), IdRoot);
		booResult = cenMamDeleteNode.delete(object.getConnection());
		
		ICenMamDaemonRootNodesResult.GlobalResult.ElementInsertDelete insertElementOut = new ICenMamDaemonRootNodesResult.GlobalResult.ElementInsertDelete();
		// The delete entry carries only a flag of 1 and no id. It is added even when delete
		// returns false.
		insertElementOut.setDelete(new Long(1));
		resultList.addElementInsertDelete(insertElementOut);

		return booResult;
	} //   deleteNodesSelected()
	
	/*
	  ================================================================
	  insertNodesSelected
	  ================================================================
	*/
	
	private boolean insertNodesSelected(
			ICenMamDaemonRootNodesRequest.Global.ElementInsertDelete InsertElement,
			ICenMamDaemonRootNodesResult.GlobalResult        resultList,
			ExecuteObject       object 			
	)
	throws
	InvalidRequest,
	SQLException,
	CenBusinessRuleException,
	InvalidResult
	{
		boolean                 booResult          = false;
		CenmamDaemonRootNodes   cenMamInsertNode;
		
		cenMamInsertNode = new CenmamDaemonRootNodes();
		// An id is taken from the connection before the insert, so getIdRoot below returns the new
		// key for the result entry.
		cenMamInsertNode.newId( object.getConnection() );
        cenMamInsertNode.setIdSecuencialElementos(InsertElement.getIdSecuencialElementos());
        // Both the create and update dates are set to the current day as java.sql.Date, which
        // carries no time of day.
        cenMamInsertNode.setCreateDate(new java.sql.Date (new java.util.Date().getTime()));
        cenMamInsertNode.setUpdateDate(new java.sql.Date (new java.util.Date().getTime()));
        // The running class name is recorded as the updating program.
        String strClassName = 	getClass().getName();
        cenMamInsertNode.setUpdateProgram(strClassName);
        // Concatenating with an empty string turns the user id into text for the update-user
        // column.
        String userInsert = "" + object.getRequest().getUser().getId(); 
        cenMamInsertNode.setUpdateUser(userInsert);
        booResult = cenMamInsertNode.insert(object.getConnection());
        
        ICenMamDaemonRootNodesResult.GlobalResult.ElementInsertDelete insertElementOut = new ICenMamDaemonRootNodesResult.GlobalResult.ElementInsertDelete();        
        // The new id and sequence are reported back even when insert returns false.
        insertElementOut.setIdRoot(new Long(cenMamInsertNode.getIdRoot()));
        insertElementOut.setIdSecuencialElementos(cenMamInsertNode.getIdSecuencialElementos());
        resultList.addElementInsertDelete(insertElementOut);
        
		return booResult;
	} //   insertNodesSelected()

	
	/*
	  ================================================================
	  getResult
	  ================================================================
	*/
	
	protected Result getResult(ExecuteObject object)
	throws CenBusinessRuleException
	{
		// Returns the result stored by executeBusinessImpl. It is null if processing threw before
		// reaching setBusinessObject.
		Result result = (Result) object.getBusinessObject();
		
		return result;
		
	} 
	
}
