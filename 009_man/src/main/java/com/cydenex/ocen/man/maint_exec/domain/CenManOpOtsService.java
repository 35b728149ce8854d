package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comunef.helper.CenBdiDataWorkOrder;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmOpOtsResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOpOtsRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOpOtsResult;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Bean for the use case "get data about work order". 
 *
 * @see com.cydenex.ocen.domain.CenManStandardService
 */
public class CenManOpOtsService extends CenManStandardService
{	
	/**
	 * Override the default toString method to be format the result.
	 * @return the current CenManOpOtsService 
	 */
	public String toString() 
	{
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Abstract method defined in the superclass to be implemented here.
	 * Starts the business rules execution. 
	 * @param object The packet send by the facade to execute the business
	 * @exception CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject object) 
					 throws CenBusinessRuleException
	{		
		this.executeBusinessImpl(object);
	}

	/////////////////////
	// Private method ///
	/////////////////////

	/**
	 * Executes the business code. The main goal is to separate the specific 
	 * business logic from the exception treatment.
	 * @param object The ExecuteObject that need to bt execute.
	 * @exception CenBusinessRuleException
	 */
	private void executeBusinessImpl(ExecuteObject object) 
			throws CenBusinessRuleException
	{		
		ICenManEmOpOtsResult result = null;		
		try
		{			
			result = new CenManEmOpOtsResultDOMImpl();
			// The result built by getDataOt replaces the instance created on the line above.
			result = this.getDataOt(object);
			object.setBusinessObject(result);
		}
		catch (InvalidRequest e)
		{
			final String KEY = "InvalidXMLFormat";
			// The message is formatted with _INPUT as its single argument.
			final String MESSAGE = String_helper.format(object.getBundleValue(KEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch (InvalidResult e)
		{
			final String KEY = "InvalidXMLFormat";
			final String MESSAGE = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);

		}
		catch (SQLException e)
		{
			final String KEY = "CantMakeTheActionInTable";
			final String MESSAGE = String_helper.format(object.getBundleValue(KEY), _READ, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);			
		}
		catch (GcqsQuerySystemException e)
		{
			final String KEY = "CantMakeTheActionInTable";
			final String MESSAGE = String_helper.format(object.getBundleValue(KEY), _READ, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}	
	}
	
	/**
	 * This method makes the query over data base to get data about work order
	 * @param object. Execute object without business.
	 * @return ICenManEmOpOtsResult.  
	 */ 
	private ICenManEmOpOtsResult getDataOt (final ExecuteObject object) 
					throws SQLException, InvalidRequest, 
						   GcqsQuerySystemException, InvalidResult, CenBusinessRuleException
	{		
		final ICenManEmOpOtsRequest REQUEST = (ICenManEmOpOtsRequest) object.getRequest();
		//Data received in the request
		Vector vec_QS = null;
		Vector vecElementos = null;
		ICenManEmOpOtsRequest.Global global  = new ICenManEmOpOtsRequest.Global();
		ICenManEmOpOtsRequest.Global.Data data = new ICenManEmOpOtsRequest.Global.Data();
		//Data returned by the result object
		ICenManEmOpOtsResult.Global rGlobal = new ICenManEmOpOtsResult.Global();	
		ICenManEmOpOtsResult.Global.Data rData = null;

	      global = REQUEST.getGlobal();
	      Log.getInstance().trace(global+"");
	      final int NELEMENTSIZE = global.getDataCount();
	      String[] loLongArray = new String[NELEMENTSIZE];
	      Log.getInstance().trace(" Hay ID "+NELEMENTSIZE);
	      for (int i=0; i< NELEMENTSIZE; i++)
	      {
	      	Log.getInstance().trace(data+"");
	      	data = global.getData(i);
			loLongArray[i] = data.getId()+"";
	      }
	      // All ids go in one argument as a single array, with no batching, unlike the static
	      // methods.
	      Object[][] obQueryValue = new Object[1][1];
	      Log.getInstance().trace(data.getId()+"");
		obQueryValue[0][0] = loLongArray;
								  
		//Sending the query to the Query System Server
		vec_QS = CenManVerifications.callQuerySystem(obQueryValue , "CENMAN_EM_Operacion_List_Work_Orders_Query", object.getRequest(), object.getBundle(), object.getConnection());
		//Geting the result of the query
		vecElementos = (Vector )vec_QS.elementAt(0);
		
		final ICenManEmOpOtsResult result = new CenManEmOpOtsResultDOMImpl();	
		
		int pepe = vecElementos.size();
		Log.getInstance().trace("Devuelve "+pepe);
		for (int i = 0; i < vecElementos.size(); i++)
		{		
			rData = new ICenManEmOpOtsResult.Global.Data();
			Object[] obj_row = (Object[]) vecElementos.elementAt(i);
			// Columns are read by position 0 to 6. The order must match the select list of
			// CENMAN_EM_Operacion_List_Work_Orders_Query.
			rData.setIdOt(new Long(obj_row[0]+""));
			rData.setNumOt(new Long(obj_row[1]+""));
			rData.setDesTrabajo(obj_row[2]+"");
			rData.setCodEstado(obj_row[3]+"");
			rData.setDesEstado(obj_row[4]+"");
			rData.setCodElemento(new Long(obj_row[5]+""));
			rData.setDesElemento(obj_row[6]+"");
			rGlobal.addData(rData);
		}
		result.setGlobal(rGlobal);
		return result;
	}
	
	/**
	 * Abstract method, defined in the superclass, to be implemented in this
	 * class. It gets the result from the business.
	 * @param object ExecuteObject with a result from server
	 * @return Result of the excecution of this business process 
	 * @exception CenBusinessRuleException 
	 */
	protected Result getResult(ExecuteObject object) 
			throws CenBusinessRuleException
	{			
		ICenManEmOpOtsResult result = (ICenManEmOpOtsResult) object.getBusinessObject();
		return result;
	}	

	/***************************/
	/** Data from Property XML */
	/***************************/
	
	/**
	 * Load "query system" configuration data from the configuration properties.
	 */
	private static void loadConfiguration()
	{

		_strUserName = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_NAME);
		_strLanguage = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_LANGUAGE);
		_strCountry = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_COUNTRY);		

		// Both ids must be present and numeric, or Long.parseLong throws NumberFormatException.
		_loUserId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
		_loProfileId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_PROFILE_ID));
	}	
	
	/**
	 * Retrieve the resources file bundle to support international messages.
	 * @return The resource bundle
	 */
	private static ResourceBundle obtainBundle() throws DeviceException
	{
		ResourceBundle resourceBundle = null;
	
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",new Locale(_strLanguage, _strCountry));	    	
		return resourceBundle;
	}
	
	/**
	 * Treats a generic exception, converting it into a business rule exception
	 * with the saving error message, and throws it.
	 * @param Exception e. Exception thrown.
	 * @exception CenBusinessRuleException
	 */
	private static void treatSQLException(Exception e)
									throws CenBusinessRuleException
	{
		ResourceBundle bundle = null;
		
		// The locale here comes from CenManEmInterfacesDataHelper, not from the query system
		// configuration fields.
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(
						CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), 							
						CenManEmInterfacesDataHelper.getInstance().getCountryCode()));					
	
		final String strKEY = _SAVING_ERROR;
		final String strMESSAGE = String_helper.format(bundle.getString(strKEY), new Integer(_INPUT));
		throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);	
	}
	
    /** 
     *  This method makes the query over data base to get data about work order.
     *
     *  @param arrDataInput Set of Id Work Orders.
     *  @return arrDataWorkOrder Set of Class Capsule.
     */
	public static ArrayList getDataWorkOrders(final ArrayList arrDataInput) 
			throws SQLException, InvalidRequest,GcqsQuerySystemException,
				InvalidResult, CenBusinessRuleException, CenActionNotAllowedException, DeviceException
	{
		return getDataWorkOrders(arrDataInput, null);
	}

	/** 
	 *  This method makes the query over data base to get data about work order.
	 *
	 *  @param arrDataInput Set of Id Work Orders.
	 *  @return arrDataWorkOrder Set of Class Capsule.
	 */
	public static ArrayList getDataWorkOrders(final ArrayList arrDataInput, final Connection conn) 
			throws SQLException, InvalidRequest,GcqsQuerySystemException,
				InvalidResult, CenBusinessRuleException, CenActionNotAllowedException, DeviceException
	{	
		
		GcqsQuerySystem querySystem = null;
		// This runs before loadConfiguration below, so the locale comes from whatever values the
		// static language and country fields already hold.
		final ResourceBundle resourceBundle = obtainBundle();
		Pool dbPool = null;
		Connection connOCENMT = null;
		
		try
		{
			// Configuration is reread on every call. A changed property applies from the next
			// call, and a non-numeric user or profile id fails here.
			loadConfiguration();
			dbPool = Pool.getInstance();
			connOCENMT = dbPool.getConnection("dbcenman", _NAME_CLASS);

	        Vector vec_ArgumentsValues = null;

			final int dataInputSize = arrDataInput.size();
			vec_ArgumentsValues = new Vector();
			String str_aux[] = new String[_LO_ELEMENTS_INTO_SQL_LIST];
			int iPeticiones = 0;
			// Number of query requests, rounded up. For example, 2500 ids in batches of 1000 give
			// 2 full requests plus 1 more for the remaining 500, so 3. An empty input gives 0
			// requests and no query is sent.
			iPeticiones = dataInputSize/_LO_ELEMENTS_INTO_SQL_LIST;
			iPeticiones += (dataInputSize % _LO_ELEMENTS_INTO_SQL_LIST == 0)?0:1;
	    	
	    	ArrayList arrDataWorkOrder = new ArrayList();

			for(int i=0;i<iPeticiones;i++)
			{
	    		// Every request carries exactly _LO_ELEMENTS_INTO_SQL_LIST values. Slots past the
	    		// end of the input are filled with "-1". In the example, the third request holds
	    		// 500 ids and 500 "-1" entries.
	    		for(int j=0;j<_LO_ELEMENTS_INTO_SQL_LIST;j++)
	    		{
	    			if((i*_LO_ELEMENTS_INTO_SQL_LIST+j) < arrDataInput.size())
		    			str_aux[j]=arrDataInput.get(i*_LO_ELEMENTS_INTO_SQL_LIST+j) .toString(); 
		    		else
		    			str_aux[j] = "-1";
	    		}				
				// The same str_aux array is reused by every batch. This works because every slot
				// is rewritten before each request and the query runs before the next rewrite.
				Vector aux = new Vector();			        
				aux.addElement(str_aux);
					
				vec_ArgumentsValues = new Vector();						    			    			
				vec_ArgumentsValues.addElement(aux);			    
								  
				//Sending the query to the Query System Server
				querySystem = new GcqsQuerySystem(strMethodName, vec_ArgumentsValues, _loUserId, 
					_strUserName, _loProfileId, _strLanguage, _strCountry);
				querySystem.setConnection(connOCENMT);
				querySystem.execute();

				//Getting result set from the query
				ResultSet rs = querySystem.getResultSet(strQueryName);

				while (rs.next())
				{
					CenBdiDataWorkOrder datasWO = new CenBdiDataWorkOrder();
	
					datasWO.setIdOt( rs.getLong("ID_OT") );
					datasWO.setNumOt( rs.getLong("NUM_OT") );
					datasWO.setDesWork( rs.getString("DES_TRABAJO") );
					datasWO.setCodState( rs.getString("COD_ESTADO") );
					datasWO.setDesState( rs.getString("DES_ESTADO") );
					datasWO.setCodElement( rs.getLong("COD_ELEMENTO") );
					datasWO.setDesElement( rs.getString("DES_ELEMENTO") );
		
					arrDataWorkOrder.add(datasWO);
				}
			}
			int dataWorkOrderSize = arrDataWorkOrder.size(); 
		
			// Only counts are compared. The call passes when the rows read equal the ids sent, so
			// each requested id must yield exactly one row. Otherwise ErrorNotExistOT is thrown
			// and nothing is returned.
			if(dataInputSize != dataWorkOrderSize)
			{
				final String strKey = "ErrorNotExistOT";
				final String MESSAGE = String_helper.format(
						resourceBundle.getString(strKey), new Integer(_INPUT));
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,strKey, MESSAGE);
			}

			return arrDataWorkOrder;
		}	
		catch (GcqsQuerySystemException e)
		{
			throw e;
		}	
		finally
		{
			if(querySystem != null)
			{
				// Releases the opened connection in the Query System
				querySystem.closeStatements();
			}		
			// Finally, free current connection
			if ( connOCENMT != null )
			{
				// The connection is rolled back before it goes back to the pool, so it returns
				// with no open transaction whichever way the method ends.
				connOCENMT.rollback();
				Pool.getInstance().freeConnection("dbcenman", _NAME_CLASS, connOCENMT);
			}
		}
	}
	
	/** 
	 *  This method makes the query over data base to get data about work order.
	 *
	 *  @param arrDataInput Set of Id Work Orders.
	 *  @return arrDataWorkOrder Set of Class Capsule.
	 */
	public static ArrayList getDataWorkOrdersDoc(final ArrayList arrDataInput) 
			throws SQLException, InvalidRequest,GcqsQuerySystemException,
				InvalidResult, CenBusinessRuleException, CenActionNotAllowedException, DeviceException
	{
		return getDataWorkOrdersDoc(arrDataInput, null);
	}	

	/** 
	 *  This method makes the query over data base to get data about work order.
	 *
	 *  @param arrDataInput Set of Id Work Orders.
	 *  @return arrDataWorkOrder Set of Class Capsule.
	 */
	public static ArrayList getDataWorkOrdersDoc(final ArrayList arrDataInput, final Connection conn) 
			throws SQLException, InvalidRequest,GcqsQuerySystemException,
				InvalidResult, CenBusinessRuleException, CenActionNotAllowedException, DeviceException
	{	
		
		GcqsQuerySystem querySystem = null;
		final ResourceBundle resourceBundle = obtainBundle();
		Pool dbPool = null;
		Connection connOCENMT = null;
		ArrayList arrDataWorkOrder;
		ArrayList arrNumWorkOrder = new ArrayList();
		String ls_aux = null;
		String ls_elemOpe = null;
		String ls_nomFuncional = null;
		
		try
		{
			loadConfiguration();
			dbPool = Pool.getInstance();
			connOCENMT = dbPool.getConnection("dbcenman", _NAME_CLASS);

	        Vector vec_ArgumentsValues = null;

			final int dataInputSize = arrDataInput.size();
			vec_ArgumentsValues = new Vector();
			String str_aux[] = new String[_LO_ELEMENTS_INTO_SQL_LIST];
			int iPeticiones = 0;
			iPeticiones = dataInputSize/_LO_ELEMENTS_INTO_SQL_LIST;
			iPeticiones += (dataInputSize % _LO_ELEMENTS_INTO_SQL_LIST == 0)?0:1;
	    	
	    	arrDataWorkOrder = new ArrayList();

			for(int i=0;i<iPeticiones;i++)
			{
	    		for(int j=0;j<_LO_ELEMENTS_INTO_SQL_LIST;j++)
	    		{
	    			if((i*_LO_ELEMENTS_INTO_SQL_LIST+j) < arrDataInput.size())
		    			str_aux[j]=arrDataInput.get(i*_LO_ELEMENTS_INTO_SQL_LIST+j) .toString(); 
		    		else
		    			str_aux[j] = "-1";
	    		}				
				Vector aux = new Vector();			        
				aux.addElement(str_aux);
					
				vec_ArgumentsValues = new Vector();						    			    			
				vec_ArgumentsValues.addElement(aux);			    
								  
				//Sending the query to the Query System Server
				if(CenManShared.getManPtccOtsExternas())
				{
					// The external work orders flag picks the method name here and the query name
					// below. Both must come from the same flag value, or the result set name will
					// not match the executed method.
					querySystem = 
						new GcqsQuerySystem(
							strMethodNameGE, 
							vec_ArgumentsValues, 
							_loUserId, 
							_strUserName, 
							_loProfileId, 
							_strLanguage, 
							_strCountry);
				}
				else
				{
					querySystem = 
						new GcqsQuerySystem(
							strMethodNameDoc, 
							vec_ArgumentsValues, 
							_loUserId, 
							_strUserName, 
							_loProfileId, 
							_strLanguage, 
							_strCountry);					
				}
					
				querySystem.setConnection(connOCENMT);
				querySystem.execute();

				//Getting result set from the query
				ResultSet rs = null;
				Long lIdOt = null;
				int iIndice = 0;
				if(CenManShared.getManPtccOtsExternas())
				{				
					rs = querySystem.getResultSet(strQueryNameGE);
				}
				else
				{
					rs = querySystem.getResultSet(strQueryNameDoc);				
				}
							
				while (rs.next())
				{
					final CenBdiDataWorkOrder datasWO = new CenBdiDataWorkOrder();

					datasWO.setIdOt( rs.getLong("ID_OT") );
					lIdOt = new Long(datasWO.getIdOt());
					// Only distinct ID_OT values are kept, because one work order can come back on
					// several rows. The size check below counts work orders, not rows, while every
					// row is still added to the result.
					if (iIndice == 0)
					{
						arrNumWorkOrder.add(lIdOt);
					}
					else
					{
						if (!arrNumWorkOrder.contains(lIdOt))
						{
							arrNumWorkOrder.add(lIdOt);
						}
					}
					// With external work orders, NUM_OT is read as text into NumOtExt. Otherwise
					// it is read as a number into NumOt.
					if(CenManShared.getManPtccOtsExternas())
					{
						datasWO.setNumOtExt( rs.getString("NUM_OT") );
					}
					else
					{
						datasWO.setNumOt( rs.getLong("NUM_OT") );
					}
					datasWO.setDesWork( rs.getString("DES_TRABAJO") );
					datasWO.setCodState( rs.getString("COD_ESTADO") );
					datasWO.setDesState( rs.getString("DES_ESTADO") );
					datasWO.setCodElement( rs.getLong("COD_ELEMENTO") );
					datasWO.setDesElement( rs.getString("DES_ELEMENTO") );
					datasWO.setIdDocument( rs.getLong("ID_DOCUMENTO") );
					if (!CenManShared.getManPtccOtsExternas())
					{
						String strMotivo = rs.getString("DES_MOTIVO");
						// Both SQL NULL and the literal text "null" are stored as an empty string.
						if (strMotivo != null && !strMotivo.equalsIgnoreCase("null"))
						{
							datasWO.setMotivo(strMotivo);
						}
						else
						{
							datasWO.setMotivo("");
						}
						String strUsuarioIngenMobile = rs.getString("USUARIO_INGEN_MOBILE");
						if (strUsuarioIngenMobile != null && !strUsuarioIngenMobile.equalsIgnoreCase("null"))
						{
							datasWO.setUsuarioIngenMobile(strUsuarioIngenMobile);
						}
						else
						{
							datasWO.setUsuarioIngenMobile("");
						}
					}

					// Null document and element columns become empty strings. COD_SERV_EJEC below
					// is copied as read and may be null.
					ls_aux = rs.getString("COD_DOCUMENTO");
					if (ls_aux == null)
					{
						datasWO.setCodDocument("");	
					}	
					else
					{
						datasWO.setCodDocument(ls_aux);
					}
										
					ls_aux = rs.getString("TIPO_DOCUMENTO");
					if(ls_aux == null)
					{
						datasWO.setTypeDocument("");	
					}	
					else
					{
						datasWO.setTypeDocument(ls_aux);
					}

					ls_elemOpe = rs.getString("ELEMENTO_OPE");
					if (ls_elemOpe == null)
					{
						datasWO.setElemOpe("");	
					}	
					else
					{
						datasWO.setElemOpe(ls_elemOpe);
					}

					ls_nomFuncional = rs.getString("NOM_FUNCIONAL");
					if (ls_nomFuncional == null)
					{
						datasWO.setNomFuncional("");	
					}	
					else
					{
						datasWO.setNomFuncional(ls_nomFuncional);
					}

					datasWO.setCodServEjec( rs.getString("COD_SERV_EJEC") );					

					arrDataWorkOrder.add(datasWO);
					iIndice++;
				}
			}
			int dataWorkOrderSize = arrNumWorkOrder.size(); 
		
			// This compares distinct work order ids with the input size. Every requested id must
			// return at least one row.
			if(dataInputSize != dataWorkOrderSize)
			{
				final String strKey = "ErrorNotExistOT";
				final String MESSAGE = String_helper.format(
						resourceBundle.getString(strKey), new Integer(_INPUT));
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,strKey, MESSAGE);
			}

			return arrDataWorkOrder;
		}	
		catch (GcqsQuerySystemException e)
		{
			throw e;
		}	
		finally
		{
			if(querySystem != null)
			{
				// Releases the opened connection in the Query System
				querySystem.closeStatements();
			}		
			// Finally, free current connection
			if ( connOCENMT != null )
			{
				connOCENMT.rollback();
				Pool.getInstance().freeConnection("dbcenman", _NAME_CLASS, connOCENMT);
			}
		}
	}
	
	/** 
	 *  This method makes the query over data base to get data about work order
	 *  and after call the operation to modify the work order status with the new state.
	 *  (Inicio/Espera/Reanudar)
	 *
	 *  @param arrDataInput Set of Id Work Orders.
	 *  @return arrLstRetorno Result code for each work order.
	 */
	public static ArrayList interfasePtccChangeStatusOts(final ArrayList arrDataInput, final Long lUserId) 
			throws SQLException, GcqsQuerySystemException, BusinessRuleException, InvalidRequest
	{
		CenmanEmOrdenTrabajo ordenTrabajo = null;
		final int dataInputSize = arrDataInput.size();
		Pool dbPool = null;
		Connection conn = null;
		ArrayList arrLstRetorno = new ArrayList();
		
		dbPool = Pool.getInstance();
		conn = dbPool.getConnection("dbcenman", _NAME_CLASS);
		
		try
		{
			if (dataInputSize > 0) 
			{
				conn.setAutoCommit(false);
				final String strEstadoEjec = CenManShared.getManOtEstadoEjec();
				final String strEstadoReali = CenManShared.getManOtEstadoReali(); 
				final String strEstadoSolicitado = CenManShared.getManOtEstadoSolic();
				final String strEstadoPlanificada = CenManShared.getManOtEstadoPlanif();
				
				for (int i = 0; i < dataInputSize; i++) 
				{
					final long lIdOt = ((Long)arrDataInput.get(i)).longValue();
					ordenTrabajo = CenmanEmOrdenTrabajo.read(conn, lIdOt);

					//Recuperamos si está habilitado el estado Planificada en el cambio de estado
  			         boolean boCambioEstado = false;
  			         // Solicitado is always eligible for the change. Planificada is eligible too
  			         // when the planned-state switch is enabled.
  			         if (CenManShared.getManEnableCambioEstadoOtPlanif()){
  			             if (ordenTrabajo.getCodEstado().equals(strEstadoSolicitado) || 
  			            	 ordenTrabajo.getCodEstado().equals(strEstadoPlanificada)) {
  			                	boCambioEstado = true;
  			             }
  			         } else {
  				     if (ordenTrabajo.getCodEstado().equals(strEstadoSolicitado)){
  					boCambioEstado = true;
  				     }
  			         }
					
					// One code is added per input id, in input order, so a caller can match codes
					// to ids by position. Work orders that are not changed also get "1".
					if (!ordenTrabajo.getCodEstado().equals(strEstadoEjec)
						&& boCambioEstado)
					{
						if (ordenTrabajo.getCodEstado().equals(strEstadoReali))
						{
							arrLstRetorno.add("2");
						}
						else
						{
							arrLstRetorno.add("1");
						}
						// State assigned to this work order
						String strEstadoNuevo = strEstadoEjec;
						//	Se actualizan con valores si procede
						if (!ordenTrabajo.isNullIdUsuarioIngenMobile() && 
							ordenTrabajo.getIdUsuarioIngenMobile() != 0)
						{
							// When a mobile engineer is assigned (id present and not 0), the work
							// order goes to Espera with the PDA reason instead of Ejec. The
							// history row records the state actually set.
							ordenTrabajo.setCodEstado(CenManShared.getManOtEstadoEspera());
							ordenTrabajo.setCodMotivo(CenManShared.getMotivoEsperaPDA());
							strEstadoNuevo = CenManShared.getManOtEstadoEspera();
						}
						else
						{
							ordenTrabajo.setCodEstado(strEstadoEjec);
						}	
						// The real start time is set in both branches.
						ordenTrabajo.setFecRealInicioTs(new Timestamp((new Date()).getTime()));
						ordenTrabajo.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
						//Atributos de Auditoria
						ordenTrabajo.setUpdateProgram(_UPDATE_PROGRAM);
						ordenTrabajo.setUpdateUser(_UPDATE_USER);	
						ordenTrabajo.update(conn);
		
					    CenmanEmOtEstados pOtEst = new CenmanEmOtEstados();
					    // A new id is taken from the same connection before the history row is
					    // filled and inserted.
					    pOtEst.newId(conn);
					    pOtEst.setCodEstado(strEstadoNuevo);
					    pOtEst.setIdOt(lIdOt);
					    pOtEst.setFecEstadoTs(new Timestamp(System.currentTimeMillis()));
					    pOtEst.setCodResponsable(String.valueOf(lUserId));						    
					    pOtEst.setCreateDateExtended(new java.sql.Date(System.currentTimeMillis()));
						pOtEst.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
						//Atributos de Auditoria
						pOtEst.setUpdateProgram(_UPDATE_PROGRAM);
						pOtEst.setUpdateUser(_UPDATE_USER);	
					    // The history row and the logbook entry use the same connection as the
					    // update, so they are committed or rolled back together with it.
					    pOtEst.insert(conn);

						// InsertLogBook en BDC
						CenManEmWorkOrderHelper.insertLogBook(ordenTrabajo, lUserId.longValue(), conn);
					}			
					else
					{	
						arrLstRetorno.add("1");
					}
				}
				// There is one commit for the whole list. Any exception before this point leaves
				// every update uncommitted, and the rollback in finally discards them all.
				conn.commit();	
			}	
		}	
		catch (GcgcCorruptedRegisterException gcex)
		{
			// The converted exception is thrown. The updates were never committed and are rolled
			// back in finally.
			treatSQLException(gcex);			
		}
		finally
		{
			try{
				// Finally, free current connection
				conn.rollback();
				Pool.getInstance().freeConnection("dbcenman", _NAME_CLASS, conn);
			} catch (SQLException ex)
			{
				treatSQLException(ex);		
			}		
		}	
		return arrLstRetorno;
	}
	
	/** 
	 *  This method makes the query over data base to get data about work order.
	 *
	 *  @param arrDataInput Set of Id Work Orders.
	 *  @return arrDataWorkOrder Set of Class Capsule.
	 */
	public static ArrayList getDataWorkOrdersByIdNumOT (final ArrayList arrDataInput, 
													   final String strIdentificador,
													   final Long lIdNode)
			throws SQLException, CenActionNotAllowedException, 
				   InvalidRequest,GcqsQuerySystemException,
				   InvalidResult, DeviceException, CenBusinessRuleException
	{	
		CenmanEmOrdenTrabajo ot = null;
		ArrayList arrOtsIds = new ArrayList();
		ArrayList arrResult = new ArrayList();
		List vList = null;
		Pool dbPool = null;
		Connection conn = null;
			
		try
		{
			dbPool = Pool.getInstance();
			// This connection only serves the NUM_OT lookup. getDataWorkOrdersUnderNode takes its
			// own, so two pooled connections are held during the call.
			conn = dbPool.getConnection("dbcenman", _NAME_CLASS);
			// strIdentificador must not be null. For NUM_OT, the numbers are turned into ids. Any
			// other value treats the input as ids already.
			if (strIdentificador.equals(NUM_OT))
			{
				for(int i=0; i < arrDataInput.size(); i++)
				{
					// The number is parsed to a long before it is joined into the filter text, so
					// only a numeric value reaches the search.
					vList = CenmanEmOrdenTrabajo.search(conn, 
											NUM_OT + " = " + toNumOt(arrDataInput.get(i)), "");
					if (!vList.isEmpty())
					{
						// Only the first match is used. Numbers with no match are skipped without
						// error, so the result can be shorter than the input.
						ot = (CenmanEmOrdenTrabajo)vList.get(0);
						arrOtsIds.add(new Long(ot.getIdOt()));	
					}
				}
			}
			else
				arrOtsIds = arrDataInput;		
				
			// Se buscan los WO's en BDC y se retornan
			arrResult = getDataWorkOrdersUnderNode(arrOtsIds,lIdNode);
		}
		finally
		{
			// Finally, free current connection
			if ( conn != null )
			{
				conn.rollback();
				Pool.getInstance().freeConnection("dbcenman", _NAME_CLASS, conn);
			}
		}	
		return arrResult;
	}

	/**
	 * Converts a work order number received in the input list to its numeric value.
	 * @param value Work order number.
	 * @return The work order number as a long.
	 * @exception SQLException if the value is not a valid number.
	 */
	private static long toNumOt(final Object value) throws SQLException
	{
		try
		{
			// Surrounding blanks are removed, so " 12 " gives 12. A non-numeric value is reported
			// as SQLException to fit the declared exceptions.
			return Long.parseLong(String.valueOf(value).trim());
		}
		catch (NumberFormatException e)
		{
			throw new SQLException("Invalid " + NUM_OT + " value: " + value);
		}
	}

	/** 
	 *  Devuelve una estructura con un WO bajo un nudo concreto.
	 *
	 *  @param arrDataInput Set of Id Work Orders.
	 *  @return arrDataWorkOrder Set of Class Capsule.
	 */
	public static ArrayList getDataWorkOrdersUnderNode(final ArrayList arrDataInput,
													   final Long loIdNode)
												   throws SQLException, InvalidRequest,
														  GcqsQuerySystemException, InvalidResult,
														  CenBusinessRuleException, CenActionNotAllowedException,
														  DeviceException 
	{	
		
		GcqsQuerySystem querySystem = null;
		Pool dbPool = null;
		Connection conn = null;
		Vector vecArgumentsValues = null;
		Vector aux = null;
		ArrayList arrDataWorkOrder = null;
		int dataInputSize = 0;
		int iPeticiones = 0;
		String[] strAux = null;
		CenBdiDataWorkOrder datasWO = null;
		final String strMethod = "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_UNDER_NODE";
		final String strQuery = "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_UNDER_NODE";	
							
		try
		{
			loadConfiguration();
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcenman", _NAME_CLASS);
					
			dataInputSize = arrDataInput.size();
			vecArgumentsValues = new Vector();
			
			// Batching and "-1" padding work as in getDataWorkOrders. There is no count check
			// here, so ids that return no row are simply absent from the result.
			strAux = new String[_LO_ELEMENTS_INTO_SQL_LIST];
			iPeticiones = dataInputSize/_LO_ELEMENTS_INTO_SQL_LIST;
			iPeticiones += (dataInputSize % _LO_ELEMENTS_INTO_SQL_LIST == 0) ? 0 : 1;
	    	
	    	arrDataWorkOrder = new ArrayList();
			
			for(int i=0; i < iPeticiones; i++)
			{
				for(int j=0; j < _LO_ELEMENTS_INTO_SQL_LIST; j++)
				{
					if((i*_LO_ELEMENTS_INTO_SQL_LIST+j) < arrDataInput.size())
						strAux[j] = arrDataInput.get(i*_LO_ELEMENTS_INTO_SQL_LIST+j).toString(); 
					else
		    			strAux[j] = "-1";
				}
				
				aux = new Vector();
				
				aux.addElement(strAux);
				// The node id is the second argument of every batch. A null node is sent as the
				// text "null".
				aux.addElement(String.valueOf(loIdNode));		
								
				vecArgumentsValues = new Vector();						    			    			
				vecArgumentsValues.addElement(aux);	
				
				//Sending the query to the Query System Server
				querySystem = new GcqsQuerySystem(strMethod, vecArgumentsValues, _loUserId, 
					_strUserName, _loProfileId, _strLanguage, _strCountry);
				querySystem.setConnection(conn);
				querySystem.execute();

				//Getting result set from the query
				ResultSet rs = querySystem.getResultSet(strQuery);

				while(rs.next())
				{
					datasWO = new CenBdiDataWorkOrder();

					datasWO.setIdOt(rs.getLong("ID_OT"));
					datasWO.setNumOt(rs.getLong("NUM_OT"));
					datasWO.setDesWork(rs.getString("DES_TRABAJO"));
					datasWO.setCodState(rs.getString("COD_ESTADO"));
					datasWO.setDesState(rs.getString("DES_ESTADO"));
					datasWO.setCodElement(rs.getLong("COD_ELEMENTO"));
					datasWO.setDesElement(rs.getString("DES_ELEMENTO"));
					datasWO.setCodFuncional(rs.getString("COD_FUNCIONAL"));
					
					if(rs.getString("ITEM") != null)	
						datasWO.setItem(rs.getString("ITEM"));
					else
						datasWO.setItem("");
					
					if(new Long(rs.getLong("COD_GRUPO")) != null)	
						datasWO.setCodGrupo(rs.getLong("COD_GRUPO"));
						
					if(rs.getString("DES_GRUPO") != null)	
						datasWO.setDesGrupo(rs.getString("DES_GRUPO"));
					else
						datasWO.setDesGrupo("");
												
					if(new Long(rs.getLong("COD_SISTEMA")) != null)	
						datasWO.setCodSistema(rs.getLong("COD_SISTEMA"));
																		
					if(rs.getString("DES_SISTEMA") != null)	
						datasWO.setDesSistema(rs.getString("DES_SISTEMA"));
					else
						datasWO.setDesSistema("");
					
					datasWO.setIndAgrup(rs.getLong("IND_AGRUP"));		
					
					arrDataWorkOrder.add(datasWO);
				}
			}
			return arrDataWorkOrder;
		}	
		finally
		{
			if(querySystem != null)
			{
				// Releases the opened connection in the Query System
				querySystem.closeStatements();
			}		
			// Finally, free current connection
			if ( conn != null )
			{
				conn.rollback();
				Pool.getInstance().freeConnection("dbcenman", _NAME_CLASS, conn);
			}
		}
	}

	/** 
	*  Assigns the mobile engineer user to the work orders that are not
	*  waiting for the PDA.
	*
	*  @param arrDataInput Set of Id Work Orders.
	*  @return result List with 1 if any work order was updated, 0 otherwise.
	*/
	public static ArrayList changeUserIngenMobile(final ArrayList arrDataInput, final Long lIdUserIngeMobile) 
			throws SQLException, GcqsQuerySystemException, BusinessRuleException, InvalidRequest
	{
		CenmanEmOrdenTrabajo ordenTrabajo = null;
		final int dataInputSize = arrDataInput.size();
		long lResultado = 0;
		Pool dbPool = null;
		Connection conn = null;
		ArrayList result = new ArrayList();
		
		dbPool = Pool.getInstance();
		conn = dbPool.getConnection("dbcenman", _NAME_CLASS);
		
		try
		{
			if (dataInputSize > 0) 
			{
				conn.setAutoCommit(false);
				for (int i = 0; i < dataInputSize; i++) 
				{
					final long lIdOt = ((Long)arrDataInput.get(i)).longValue();
					ordenTrabajo = CenmanEmOrdenTrabajo.read(conn, lIdOt);
					// The mobile engineer is set only when the work order is neither in Espera nor
					// carrying the PDA wait reason.
					if ((!ordenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEspera())) &&
						(!ordenTrabajo.getCodMotivo().equals(CenManShared.getMotivoEsperaPDA())))
					{	
						ordenTrabajo.setIdUsuarioIngenMobile(lIdUserIngeMobile.longValue());	
						ordenTrabajo.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
						//Atributos de Auditoria
						ordenTrabajo.setUpdateProgram(_UPDATE_PROGRAM);
						ordenTrabajo.setUpdateUser(_UPDATE_USER);	
						ordenTrabajo.update(conn);
						// Stays 1 once any work order is updated. It is never reset within the
						// loop.
						lResultado = 1;						
					}
				}
			}	
			conn.commit();	
		}
		catch (GcgcCorruptedRegisterException gcex)
		{
			treatSQLException(gcex);			
		}
		finally
		{
			try{
				// Finally, free current connection
				conn.rollback();
				Pool.getInstance().freeConnection("dbcenman", _NAME_CLASS, conn);
			} catch (SQLException ex)
			{
				treatSQLException(ex);		
			}		
		}	
		// The result always holds exactly one element, 0 or 1, even if the transaction was rolled
		// back.
		result.add(new Long(lResultado));
		return result;
	}

	/** 
	 *  Assigns the supervisor linked to the given user to the work orders.
	 *
	 *  @param arrDataInput Set of Id Work Orders.
	 *  @return result List with the result code and the work orders not modified.
	 */
	public static ArrayList changeUserSupervisor(final ArrayList arrDataInput, 
									  			 final Long lIdUser) 
			throws SQLException, GcqsQuerySystemException, BusinessRuleException, InvalidRequest
	{
		CenmanEmOrdenTrabajo ordenTrabajo = null;
		final int dataInputSize = arrDataInput.size();
		long lResultado = 0;
		Pool dbPool = null;
		Connection conn = null;
		ArrayList result = new ArrayList();
		
		dbPool = Pool.getInstance();
		conn = dbPool.getConnection("dbcenman", _NAME_CLASS);

		final ArrayList arrOTsNoModif = new ArrayList();
		
		try
		{
			if (dataInputSize > 0) 
			{
				conn.setAutoCommit(false);
				for (int i = 0; i < dataInputSize; i++) 
				{
					final long lIdOt = ((Long)arrDataInput.get(i)).longValue();
					ordenTrabajo = CenmanEmOrdenTrabajo.read(conn, lIdOt);
					// The staff record is looked up through the login name of the given user. The
					// user id is joined into the filter text as a number.
					List vPers = CenmanPersonal.search(conn, "COD_PERSONAL IN(SELECT LOGIN_NAME FROM GCSS_USER WHERE USER_ID =" + lIdUser + ")", "");
					if (vPers.isEmpty())
						lResultado = 2;
					else
					{	
						CenmanPersonal pPersonal = (CenmanPersonal)vPers.get(0);
						if (pPersonal != null)
						{	
							// This condition holds exactly when the state is not Espera. Work
							// orders in Espera are not reassigned and are reported below instead.
							if ((!ordenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEspera())) && 
								 (!ordenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEspera()) || 
								 !ordenTrabajo.getCodMotivo().equals(CenManShared.getMotivoEsperaPDA())))
							{
								ordenTrabajo.setIdResponsable(pPersonal.getIdPersonal());
								ordenTrabajo.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
								//Atributos de Auditoria
								ordenTrabajo.setUpdateProgram(_UPDATE_PROGRAM);
								ordenTrabajo.setUpdateUser(_UPDATE_USER);	
								ordenTrabajo.update(conn);
							}
							else
							{
								lResultado = 3;
								final Object[] obOT = new Object[2];
								obOT[0] = ordenTrabajo.getNumOt();
								// The state description is read from table 'M0R'. A state code
								// missing from that table leaves the list empty for get(0).
								List vTabla = CenbdtTabla.search(conn, "idtab = 'M0R' and cod = '" + 
												ordenTrabajo.getCodEstado() + "'", "");
								obOT[1] = ((CenbdtTabla)vTabla.get(0)).getDes();
								arrOTsNoModif.add(obOT);
							}	
						}
					}
				}
			}	
			// There is one commit for all work orders, so a failure before it rolls back every
			// reassignment.
			conn.commit();	
		}
		catch (GcgcCorruptedRegisterException gcex)
		{
			// Result codes: 0 means all updated, 2 means no staff record for the user, 3 means
			// some work orders not modified, 1 means a database error. A later code overwrites an
			// earlier one.
			lResultado = 1;
			treatSQLException(gcex);			
		}
		finally
		{
			try{
				// Finally, free current connection
				conn.rollback();
				Pool.getInstance().freeConnection("dbcenman", _NAME_CLASS, conn);
			} catch (SQLException ex)
			{
				lResultado = 1;
				treatSQLException(ex);		
			}		
		}
		// The result is always the code followed by the list of {NUM_OT, state description} pairs
		// that were not modified.
		result.add(new Long(lResultado));
		result.add(arrOTsNoModif);
		return result;
	}
	
	/** 
	*  Adds (A) or removes (D) the link between a work order and a work permit.
	*
	*  @return result List with "0" on success or "1" on database error.
	*/
	public static ArrayList updateWPData(final Long lIdOt, 
										 final Long lIdPt, 
										 final String strCodPt, 
										 final String strOperacion)
									throws CenBusinessRuleException
	{
		Pool dbPool = null;
		Connection connOCENMT = null;
		// One timestamp is shared by the create and update dates of the inserted link.
		final java.sql.Date dFecAct = new java.sql.Date(System.currentTimeMillis());
		String strRetorno = "0";
		ArrayList result = new ArrayList();
				
		try
		{
			loadConfiguration();
			dbPool = Pool.getInstance();
			connOCENMT = dbPool.getConnection("dbcenman", _NAME_CLASS);		
				
			// Consulta en BDC del registro a insertar o borrar
			List vLista = CenmanEmOtPermTrabData.search(connOCENMT, "ID_OT = " + lIdOt + " AND " + 
											"ID_PERM_TRABAJO = " + lIdPt, null);
			// Insert happens only when the link is absent, and delete only when it is present.
			// Repeating a call or using another operation code changes nothing and still returns
			// "0".
			if (strOperacion.equals(ALTA) && vLista.isEmpty())
			{
				// Si el valor es alta y no encontramos registro en bbdd lo insertamos
				CenmanEmOtPermTrabData pOtPtData = new CenmanEmOtPermTrabData();
				pOtPtData.setIdOt(lIdOt);
				pOtPtData.setIdPermTrabajo(lIdPt);
				pOtPtData.setCodPermTrabajo(strCodPt);
				pOtPtData.setUpdateDateExtended(dFecAct);											   
				pOtPtData.setCreateDateExtended(dFecAct);
				//Atributos de Auditoria
				pOtPtData.setUpdateProgram(_UPDATE_PROGRAM);
				pOtPtData.setUpdateUser(_UPDATE_USER);
				pOtPtData.insert(connOCENMT);		
			}
			else if (strOperacion.equals(BAJA)	&& !vLista.isEmpty())
			{
				// Si el valor es baja y encontramos el registro lo eliminamos de bbdd
				CenmanEmOtPermTrabData pOtPtData = (CenmanEmOtPermTrabData)vLista.get(0); 	
				pOtPtData.delete(connOCENMT);
			}
			connOCENMT.commit();
		}
		catch (SQLException e)
		{
			strRetorno = "1";
			treatSQLException(e);	
		}	
		catch (GcgcCorruptedRegisterException gcex)
		{
			treatSQLException(gcex);
		}
		finally
		{
			// Finally, free current connection
			if(connOCENMT != null)
			{
				try	{
					connOCENMT.rollback();
				} catch (SQLException e)	{
					strRetorno = "1";
					treatSQLException(e);	
				}	
				Pool.getInstance().freeConnection("dbcenman", _NAME_CLASS, connOCENMT);
			}
		}
		result.add(strRetorno);
		return result;
	}	

	/////////////////
	// Constants ////
	/////////////////	
	
	// Query system configuration node and keys
	private static final String _NODE_QUERY_SYSTEM = "ocen.mantenimiento.query_system_call";
	private static final String _NODE_USER_NAME = "user_name";
	private static final String _NODE_LANGUAGE = "language_code";
	private static final String _NODE_COUNTRY = "country_code";
	private static final String _NODE_USER_ID = "user_id";
	private static final String _NODE_PROFILE_ID = "profile_id";
	
	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _TABLE_NAME = "CenmanEmOrdenTrabajo";
	private static final String _READ = "Read";
	
	private static String strMethodName = "CENMAN_EM_Operacion_List_Work_Orders_Query";
	private static String strQueryName = "CENMAN_EM_OPERACION_LIST_WORK_ORDERS";
	private static String strQueryNameGE = "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_EXT";
	private static String strMethodNameGE = "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_EXT_QUERY";
	private static String strMethodNameDoc = "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_QUERY_DOC";
	private static String strQueryNameDoc = "CENMAN_EM_OPERACION_LIST_WORK_ORDERS_DOC";
	
	//User name 	
	private static String _strUserName = new String();
	//Language
	private static String _strLanguage = new String();
	//Country
	private static String _strCountry = new String();	
	//User Id
	private static long _loUserId = 0;	
	//User Profile
	private static long _loProfileId = 0;
	
	/**
	 * Name for the class.
	 */
	private static final String _NAME_CLASS = "CenManEmOpOtsService";
	
	/**
	 * This is the maximum number of ids sent in one query request. It also decides how much "-1"
	 * padding the last batch gets.
	 */
	private static int _LO_ELEMENTS_INTO_SQL_LIST = 1000;
	
	//Audit attributes.
	private static final String _UPDATE_PROGRAM = "com.cydenex.ocen.man.maint_exec.domain.CenManOpOtsService";
	private static final String _UPDATE_USER = "InterfasePTsOPE";	
		
	/**
	 * Resources for international support	
	 */
	// Key for the saving error.
	private static final String _SAVING_ERROR = "ErrorSavingInDB";

	// Identifier type meaning the input holds work order numbers
	private static final String NUM_OT = "NUM_OT";

	/**
	 * Operation codes accepted by updateWPData.
	 */
	private static final String BAJA = "D";
	private static final String ALTA = "A";	
}
