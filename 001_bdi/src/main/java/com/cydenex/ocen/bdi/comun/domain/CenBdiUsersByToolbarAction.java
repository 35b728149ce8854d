/*
 * Resolves the users allowed for a toolbar, action and node request and returns their rows as the
 * service result. executeBusinessImpl reads the request and uses the IndOcensyp flag to pick one
 * of two lookups. Each lookup collects user id strings through callQuerySystem. The whole id list
 * is then passed as one array argument to a third query, whose rows fill the ListaUsuarios result
 * stored on the ExecuteObject for getResult. callQuerySystem turns the argument matrix into nested
 * Vectors, runs a GcqsQuerySystem on the given connection and copies each result set into a list
 * of Object[] rows.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiUsersByToolbarActionRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiUsersByToolbarActionResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiUsersByToolbarActionResult;
import com.cydenex.ocen.domain.CenOpeStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * getResult only hands back what executeBusiness stored on the same ExecuteObject, so it yields
 * this service's result only after executeBusiness has run on that object.
 */
public class CenBdiUsersByToolbarAction extends CenOpeStandardService 
{	
	/**
	 * Constructor.
	 */
	public CenBdiUsersByToolbarAction() 
	{
		super();
	}
	
	
	/**
	 * Returns a String with the contents of the object.
	 */
    public String toString ()
    {
        return (ObjectAnalyzer.toString (this, false, true));
    } 

	/**
	 * Delegates the whole business step to executeBusinessImpl, which may throw
	 * CenBusinessRuleException for request, format or query failures.
	 */
	protected void executeBusiness (ExecuteObject executeObject) throws CenBusinessRuleException
	{
        executeBusinessImpl (executeObject);
    } 
	
 
    /**
     * Stores a result even when no user ids are found, in which case the result holds an empty
     * ListaUsuarios.
     */
    private void executeBusinessImpl (ExecuteObject executeObject) throws CenBusinessRuleException 
    {       	    	
    	// A request of any other type fails this cast with ClassCastException, which none of the
    	// catch blocks below handle.
    	CenBdiUsersByToolbarActionRequestDOMImpl rq = (CenBdiUsersByToolbarActionRequestDOMImpl)((CenBdiUsersByToolbarActionRequestDOMImpl)executeObject.getRequest());
		ICenBdiUsersByToolbarActionResult result = null;
		ICenBdiUsersByToolbarActionResult.ListaUsuarios rsListaUsuarios = null;
		ICenBdiUsersByToolbarActionResult.ListaUsuarios.Row rsRow = null;
		ArrayList<String>lstUserId = new ArrayList<String>();
		Object [][] obQueryValue = null;
		String strMethodName = null;		
		List vecQS = null;
 		// Both indicators default to "S", and that default is also what a request lacking the
 		// field gets.
 		String strIndOcenSyp = "S";
		String strIndFlagEmpresa = "S";
		
 		try  
        {   	       
            //Initializing context 
			CenRqHeaderData header  = new CenRqHeaderData(executeObject.getRequest(), executeObject.getConnection());			
			result =  new CenBdiUsersByToolbarActionResultDOMImpl();
			// Created before any query runs, so the result always carries a list object, possibly
			// with no rows.
			rsListaUsuarios =  new ICenBdiUsersByToolbarActionResult.ListaUsuarios();

			//Check if some mandatory field of the request is null
			rq.validateMandatoryFields();
       	    	
       	    	//Verify indicator					            	
	            if (!rq.existsIndOcensyp())
	            	strIndOcenSyp = "S";
	            else
	            	strIndOcenSyp = rq.getIndOcensyp(); 

	            // When the company flag is absent, "S" makes getUserNoOcenSyp run its
	            // three-argument query.
	            if (!rq.existsIndFlgEmpresa())
	            	strIndFlagEmpresa = "S";
	            else
	            	strIndFlagEmpresa = rq.getIndFlgEmpresa();	            	
         
        	// The constant is compared first, so a null indicator from the request takes the else
        	// branch instead of throwing.
        	if ("S".equals(strIndOcenSyp))
        	{   
        		//La poblacion se realiza de acuerdo a: Toolbar, Acción y Nodo
        		
        		lstUserId = getUserOcenSyp(header, 
        								    rq.getToolbar(), 
        								    rq.getAccion(), 
        								    rq.getNodo());        		
        	}
        	else
        	{
        		//La poblacion se realiza de acuerdo a Usuario, Toolbar, Acción, Nodo Usuario y Flag
        		lstUserId = getUserNoOcenSyp(header, 
        									  rq.getToolbar(), 
        									  rq.getAccion(), 
        									  rq.getNodo(), 
        									  strIndFlagEmpresa,
        									  rq.getIdUser());
        	}            
            
            //Poblar ICenBdiUsersByToolbarActionResult con informacion obtenida
            if (!lstUserId.isEmpty())
            {
	        	// The query is keyed by this name; the previously gathered ids become its only
	        	// argument.
	        	strMethodName = "CENBDI_COMUN_USUARIOS";
				String [] strUsers = (String[])lstUserId.toArray(new String[lstUserId.size()]);
				obQueryValue = new Object[1][1];
				// A single cell holding a String[] makes buildInputParameters keep the array as
				// is. For ids "7" and "9", the argument becomes Vector[ Vector[ String[]{"7","9"}
				// ] ].
				obQueryValue[0][0] = strUsers;
				
	        	// callQuerySystem is static, so this call does not depend on instance state.
	        	vecQS = this.callQuerySystem(obQueryValue, 
				    		                 strMethodName, 
				    		                 header.getUser().getName(),
											  header.getLanguage().getLanguageCode(), 
											  header.getCountry().getCountryCode(),
											  header.getUser().getId(),
											  header.getProfile().getId(), 
											  header.getErrBundle(),
											  header.getConn());
	        	
	        	// A null list is only logged at detail level, so the result keeps an empty user
	        	// list instead of failing.
	        	if (vecQS == null)
					Log.getInstance().detail("Error al ejecutar la consulta: " + strMethodName);
				    else
					    {
						    // Only the first result set is read; a query returning no result sets
						    // would make get(0) throw.
						    List lData = (List)vecQS.get(0);
					
							//poblar ICenBdiUsersByToolbarActionResult con informacion obtenida
							for (Iterator iteListUser = lData.iterator(); iteListUser.hasNext();)
									{
							      			// Each record gets its own Row, since the list keeps
							      			// references to the rows added.
							      			rsRow = new ICenBdiUsersByToolbarActionResult.ListaUsuarios.Row();
							      			
							      			// Columns are read by position: 0 is the id, 1 the
							      			// name, 2 the login and 3 the phone, so each row needs
							      			// at least four columns. Column 0 fills both ID and
							      			// USERID, parsed into Long from its text, and column 1
							      			// fills both NAME and USERNAME. A null column leaves
							      			// its setters uncalled. Non-integer text in column 0
							      			// throws NumberFormatException, which is not among the
							      			// caught types.
							      			Object[] objData = (Object[])iteListUser.next();
							                		                          if (objData[0] != null)
							                         		                         rsRow.setID((objData[0] != null)?new Long(objData[0].toString()):null);

							                	             		              if (objData[1] != null)
						                 		        	             		  	rsRow.setNAME((objData[1] != null)?objData[1].toString():null);

							                         		                      if (objData[2] != null)
						                 		        	             		   rsRow.setLOGIN((objData[2]!=null)?objData[2].toString():null);

							                         		                      if (objData[3] != null)
						                 		        	             		   rsRow.setTELEFONO((objData[3]!=null)?objData[3].toString():null);
							                         		                      
						    	                     		                      if (objData[0] != null)
									        	             		 		  	 rsRow.setUSERID((objData[0] != null)?new Long(objData[0].toString()):null);

							                	             		              if (objData[1] != null)
						                 		        	             		  	rsRow.setUSERNAME((objData[1] != null)?objData[1].toString():null);
						                 		        	             		                         		        	             		 		 	 
						                 		        	             		                         					        	             		 

																 rsListaUsuarios.addRow(rsRow);												
							
										}
					    }	
            }			    
			// Stored on the ExecuteObject so getResult can return it later.
			result.setListaUsuarios(rsListaUsuarios);
            executeObject.setBusinessObject(result);               
        }
        catch (BusinessRuleException e) 
        {
            // Library rule errors become code -100, with the same description used for both
            // message fields.
            throw new CenBusinessRuleException(-100, e.getErrorDescription(), e.getErrorDescription());
        } 
        catch (InvalidRequest e) 
        {
            // Request, mandatory-field, value-format and result errors all map to the
            // InvalidXMLFormat bundle text, formatted with 0, under code -100.
            String strKey = INVALIDXMLFORMAT;
            String strMessage = String_helper.format(executeObject.getBundleValue(strKey), new Integer(0));
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, strKey, strMessage);
        }	//Exception thrown when 'missing mandatory field' error			
		catch(MissingMandatoryFieldException e)
	    {
            String strKey = INVALIDXMLFORMAT;
		    String strMessage = String_helper.format(executeObject.getBundleValue(strKey), new Integer(0));
		    throw Exception_helper.convertToCenBusinessRuleException(e, -100, strKey, strMessage);
		}       
		catch(InvalidValueFormatException e)
		{
		    String strKey = INVALIDXMLFORMAT;
			String strMessage = String_helper.format(executeObject.getBundleValue(strKey), new Integer(0));
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, strKey, strMessage);
		}
		catch(InvalidResult e)
		{
			String strKey = INVALIDXMLFORMAT;
			String strMessage = String_helper.format(executeObject.getBundleValue(strKey), new Integer(0));
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, strKey, strMessage);
 		}		
        finally {
            // Runs on success and failure alike; this service only reads, so rolling back ends the
            // transaction without keeping anything.
            try {
                if (executeObject.getConnection() != null) {
                    executeObject.getConnection().rollback();
                }
            } 
            catch (SQLException ex) 
            {            
                // A failed rollback is logged with the current timestamp and the exception text.
                Log.getInstance().error("[" +
                        new Timestamp(System.currentTimeMillis()).toString() + "]: " +
                        "Error [" + ex.toString() + "]");

                String key = "ErrorWhileOperatingDatabase";
                String message = executeObject.getBundleValue(key);
                
                Exception_helper.convertToCenBusinessRuleException(ex, -100, key, message);
            }
        }
    }	

    /**
     * Runs in two steps. The first query, keyed by action and toolbar, yields an entry id from
     * column 0 of its first row. Only a positive id leads to a second query by entry id and node.
     * Column 0 of every row from that second query is returned as a string, duplicates included.
     * If the first query returns no rows, or an id of zero or less, the list comes back empty.
     */
    private ArrayList<String> getUserOcenSyp(CenRqHeaderData header, String sToolbar, String sAccion, Long lNodo) throws CenBusinessRuleException
    {
    	Object [][] obQueryValue = null;
		String strMethodName = null;		
		List vecQS = null;
		long lIdEntrada = 0L;
		ArrayList<String> lstUserId = new ArrayList<String>();
    	String strUserId = "";
    	
    	//Se obtiene el id de entrada    	
    	strMethodName = "CENBDI_COMUN_CONSULTA_SYP_ID_ACTION_PANEL";
		// Action comes before toolbar; this order must match the parameter order of the named
		// query.
		obQueryValue = new Object[1][2];
		obQueryValue[0][0] = sAccion;
		obQueryValue[0][1] = sToolbar;

		vecQS = this.callQuerySystem(obQueryValue, 
    		                         strMethodName, 
    		                         header.getUser().getName(),
									  header.getLanguage().getLanguageCode(), 
									  header.getCountry().getCountryCode(),
									  header.getUser().getId(),
									  header.getProfile().getId(), 
									  header.getErrBundle(),
									  header.getConn());
    	
    	if (vecQS == null)
			Log.getInstance().detail("Error al ejecutar la consulta: " + strMethodName);
		    else
			    {
				    List lData = (List)vecQS.get(0);
			
					//solo se toma el primer registro
					Iterator iteListData = lData.iterator();
					if (iteListData.hasNext())
					{
			      			Object[] objData = (Object[])iteListData.next();		                          
			          		// Column 0 must hold integer text; a null value throws
			          		// NullPointerException and other text throws NumberFormatException.
			          		lIdEntrada = (Long.valueOf(objData[0].toString())).longValue();					

					}
			    }
    	
    	// lIdEntrada stays 0 when the first query gave no row, which skips the second query.
    	if (lIdEntrada > 0)
    	{
			strMethodName = "CENBDI_COMUN_CONSULTA_USU_DESC_SYP";
			obQueryValue = new Object[1][2];
			// The long is autoboxed. A null node passes through buildInputParameters as a null
			// element, because casting null to String[] succeeds.
			obQueryValue[0][0] = lIdEntrada;
			obQueryValue[0][1] = lNodo;
		
			vecQS = this.callQuerySystem(obQueryValue, 
			    		                 strMethodName, 
			    		                 header.getUser().getName(),
										  header.getLanguage().getLanguageCode(), 
										  header.getCountry().getCountryCode(),
										  header.getUser().getId(),
										  header.getProfile().getId(), 
										  header.getErrBundle(),
										  header.getConn());
        	
	        	if (vecQS == null)
					Log.getInstance().detail("Error al ejecutar la consulta: " + strMethodName);
				    else
					    {
						    List lData = (List)vecQS.get(0);
					
							for (Iterator iteListUserId = lData.iterator(); iteListUserId.hasNext();)
									{
							      			Object[] objData = (Object[])iteListUserId.next();
							                		                          
							                // A null column 0 throws NullPointerException here;
							                // ids are kept as text for the later array argument.
							                strUserId = objData[0].toString();							                		                          
							                lstUserId.add(strUserId);

									}
					    }
    	}
    	return lstUserId;
    }
    
    /**
     * Picks the query by the company flag. "S" sends node, toolbar and action. Any other value,
     * including null, sends node, the requesting user id, toolbar and action. The list holds
     * column 0 of each row of the first result set.
     */
    private ArrayList<String> getUserNoOcenSyp(CenRqHeaderData header, String sToolbar, String sAccion, Long lNodo,  String sFlagEmpresa, long lIdUser) throws CenBusinessRuleException
    {
    	Object [][]obQueryValue = null;
		String strMethodName = null;		
		List vecQS = null;		
		ArrayList<String>lstUserId = new ArrayList<String>();
    	String strUserId = "";
    	
    	//Verificando el indicador de empresa
    	if ("S".equals(sFlagEmpresa))
    	{   
    		strMethodName = "CENBDI_COMUN_CONSULTA_USU_S";
			obQueryValue = new Object[1][3];
			obQueryValue[0][0] = lNodo;
			obQueryValue[0][1] = sToolbar;
			obQueryValue[0][2] = sAccion;
    	}
    	else
    	{
    		strMethodName = "CENBDI_COMUN_CONSULTA_USU_N";
    		obQueryValue = new Object[1][4];
			obQueryValue[0][0] = lNodo;
			// The primitive user id is autoboxed, then turned into text by buildInputParameters.
			obQueryValue[0][1] = lIdUser;
			obQueryValue[0][2] = sToolbar;
			obQueryValue[0][3] = sAccion;
    	}
		vecQS = this.callQuerySystem(obQueryValue, 
		    		                 strMethodName,
		    		                 header.getUser().getName(),
									  header.getLanguage().getLanguageCode(), 
									  header.getCountry().getCountryCode(),
									  header.getUser().getId(),
									  header.getProfile().getId(), 
									  header.getErrBundle(),
									  header.getConn());

    	if (vecQS == null)
			Log.getInstance().detail("Error al ejecutar la consulta: " + strMethodName);
		    else
			    {
				    // Only the first result set is read, as in the other lookups.
				    List lData = (List)vecQS.get(0);
			
					for (Iterator iteListUserId = lData.iterator(); iteListUserId.hasNext();)
							{
					      			Object[] objData = (Object[])iteListUserId.next();		                          
					                strUserId = objData[0].toString();
					                lstUserId.add(strUserId);

							}
			    }		
    	return lstUserId;
    }
    
	/**
	 * Returns whatever executeBusinessImpl stored, or null if the business step never stored a
	 * result.
	 */
	protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException
	{
		Result result = (Result)executeObject.getBusinessObject();
		
		return result;
    }
    
    /**
	 *  procesa el conjunto de parametros a un Vector necesario para los query system
	 *
	 */	
	private static Vector buildInputParameters(Object obQueryValue[][]) 
	{		
		String []obj = null;
		//Obtiene el numero de elementos de obQueryValue (filas)
		int inNumberOfQuerys = obQueryValue.length;		
		//Crea el Vector de argumentos
		Vector vecArgumentsValues = new Vector(); 
		//asigna cada elemento de obQueryValue a los elementos del vector 		
		for (int i = 0; i < inNumberOfQuerys; i++)
			{
				int nElementsQuery=1;	
				Vector vecArgumentsForQuery=null;
				if (obQueryValue[i]==null)
					vecArgumentsForQuery = new Vector(nElementsQuery);
				else
					{
						nElementsQuery = obQueryValue[i].length;
						vecArgumentsForQuery = new Vector(nElementsQuery);
						for (int j = 0; j < nElementsQuery; j++)
							{
								try
									{	
										// String[] cells and null cells are added as they are,
										// since casting null succeeds. Any other cell fails the
										// cast and is added as its toString text.
										obj = (String[])(String[])obQueryValue[i][j];
										vecArgumentsForQuery.addElement(obj);
									}
								catch(java.lang.ClassCastException e)
									{
										vecArgumentsForQuery.addElement(obQueryValue[i][j].toString());
									}
								
							}	
					}
				vecArgumentsValues.addElement(vecArgumentsForQuery);	
			}
		
		return vecArgumentsValues;
	}

	
	/**
	 * Each element of getResults is a Vector whose element 1 is a ResultSet. The output holds one
	 * List per result set, each row an Object[] sized to the column count. SQLException and
	 * GcqsQuerySystemException become CenBusinessRuleException code -100, with the
	 * ERROR_CALLING_QS text taken from the given bundle.
	 */
	public static List callQuerySystem(Object[][] obQueryValue, String strMethodName, String strUserName, String strLanguage, String strCountry, long loUserId, long loProfileId, ResourceBundle resourceBundle,Connection conn) throws CenBusinessRuleException
	{
		Vector vecResults = null;
		Vector vecArgumentsValues = null;
		List vecMatriz = null;
		GcqsQuerySystem querySystem = null;
		int nColumn = 0;
		Vector vecAux = null;
		ResultSet rs = null;
		List vecRowData = null;
		ResultSetMetaData rsmd = null;
		Object[] objRow = null;

		try
		{
			try
			{
					vecArgumentsValues = buildInputParameters(obQueryValue);
			
		
					querySystem = new GcqsQuerySystem(strMethodName,
														vecArgumentsValues,
														loUserId,
														strUserName,
														loProfileId,
														strLanguage,
														strCountry);


					// The query runs on the caller's connection, so it shares the transaction that
					// executeBusinessImpl rolls back.
					querySystem.setConnection(conn);
					querySystem.execute();

					// cogemos el resultset del querysystem
					vecResults = querySystem.getResults();

					int intResultsSize = vecResults.size();
					// Sized to the number of result sets, with the same order as getResults.
					vecMatriz = new ArrayList( intResultsSize );

		
					for (int i = 0 ; i < intResultsSize ; i++ )
					{
						// cogemos el queryresult
						vecAux = (Vector) vecResults.elementAt(i);
						// Only element 1 of each result entry is used; element 0 is ignored.
						rs = (ResultSet)vecAux.elementAt(1);
			
						vecRowData = new ArrayList();
						// cogemos el objeto ResultSet y sus metadatos
						rsmd = rs.getMetaData();//meta datos para los alias
				        // obtenemos el numero de columnas
						nColumn = rsmd.getColumnCount();
						//creamos un array del tamaño del numero de columnas
						//que son en realidad los campos de la select de la query
						objRow = new Object[nColumn];
					
						//obtenemos los registros
						while(rs.next())
						{
						// A fresh array per record is needed because vecRowData keeps references;
						// reusing one array would make every stored row show the last record.
						objRow = new Object[nColumn];
							for (int j = 1 ; j <= nColumn ; j++)
							{
				
								// java.sql.Date values are replaced by getTimestamp, so callers
								// receive Timestamp objects for date columns.
								if( rs.getObject(j) instanceof java.sql.Date)
									objRow[j-1] = rs.getTimestamp(j);
								else
									objRow[j-1] = rs.getObject(j);
							}
							vecRowData.add(objRow);            
						}
						// Each result set is closed once fully read; the finally block closes only
						// the last one again.
						rs.close();//cerramos el resultset
						vecMatriz.add(vecRowData);        
					}      

				}
				catch (SQLException e) 
				{
					//se lanza una excepcion CenBusinessRuleException con el mensaje i18n
					throw new CenBusinessRuleException (-100, resourceBundle.getString(ERROR_CALLING_QS), resourceBundle.getString(ERROR_CALLING_QS));
				} 
				catch (GcqsQuerySystemException e) 
				{
					//se lanza una excepcion CenBusinessRuleException con el mensaje i18n
					throw new CenBusinessRuleException (-100, resourceBundle.getString(ERROR_CALLING_QS), resourceBundle.getString(ERROR_CALLING_QS));				
				}
		}
		finally
		{
			// Pending statements are closed only if the GcqsQuerySystem was created. An
			// SQLException here replaces any exception already in flight.
			try
			{
				//comprobamos que el querysystem no se encuentre a null
				if( querySystem != null )
				{
					//cerramos los pending statements
					querySystem.closeStatements();
					//cerramos el resultset
					if (rs != null) rs.close();
				}
			}
			catch (SQLException e) 
			{
				//se lanza una excepcion CenBusinessRuleException con el mensaje i18n
				throw new CenBusinessRuleException (-100, resourceBundle.getString(ERROR_CALLING_QS), resourceBundle.getString(ERROR_CALLING_QS));				
			}
		}
		return vecMatriz;//retornamos la matriz con los resultados
	}

    /**
     * Bundle key for the message used when request or result fields are invalid.
     */
    private static final String INVALIDXMLFORMAT = "InvalidXMLFormat";
    
    //mensaje de error al llamar al query system	
	private static final String ERROR_CALLING_QS = "ErrorWhileOperatingQuerySystem";
	private static final String ERROR_EJECUTAR_CONSULTA  = "Error al ejecutar la consulta: ";	
}
