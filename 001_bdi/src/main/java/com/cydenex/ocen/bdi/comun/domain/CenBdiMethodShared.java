package com.cydenex.ocen.bdi.comun.domain;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.log.Log;
import isf.xml.DOMHelper;
import isf.xml.XMLHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CenBdiMethodShared {
	private final static String _QUERY_SYSTEM_CALL = "ocen.bdi.query_system_call";
    
	private final static String _USER_NAME = "user_name";
	private final static String _LANGUAGE_CODE = "language_code";
	private final static String _COUNTRY_CODE = "country_code";
	private final static String _USER_ID = "user_id";
	private final static String _PROFILE = "profile_id";
    
	
	/**
	 * Metodo que añade un numero de dias a una fecha y devuelve la fecha 
	 * resultante. 
	 * 
	 * @param dateFecTemp fecha inicial a la que se aplica los días.
	 * @param intNumberDays número de días a añadir.
	 * @return Date.
	 * @throws BusinessRuleException.
	 * 
	 */
	public static Date addDaysDate (Date dateFecTemp, int intNumberDays, 
									ResourceBundle resourceBundle)
									throws BusinessRuleException
	{
		// Delegates to the two-argument form. The bundle takes no part in the result.
		Date dateFinal = null;
		
		dateFinal = addDaysDate (dateFecTemp, intNumberDays);
		
		return dateFinal;
	}

	/*
	 * Metodo que añade un numero de dias a una fecha y devuelve la fecha 
	 * resultante. 
	 * 
	 * @param dateFecTemp fecha inicial a la que se aplica los días.
	 * @param intNumberDays número de días a añadir.
	 * @return Date.
	 */
	public static Date addDaysDate (Date dateFecTemp, int intNumberDays) 
	{
		Calendar calAddDaysDate = null;
		Date dateFinal      = null;
	
		// Calendar.add on DATE carries over month and year boundaries, and a negative count goes
		// back in time. A null date fails in setTime.
		calAddDaysDate = Calendar.getInstance ();		
		calAddDaysDate.setTime (dateFecTemp);	 
    	calAddDaysDate.add (Calendar.DATE, intNumberDays);
		// The result keeps the input's time of day because the millisecond value is copied as it
		// is.
		dateFinal = new Date (calAddDaysDate.getTime ().getTime ());		
		
		return dateFinal;
	}
		   
    
    // deleteObject(), busca los objetos con su método search() y los borra con delete()
    public static void deleteObject (Connection con, String className, String where) 
			throws SQLException, GcgcCorruptedRegisterException
	{
	    try {
            Class searchParamList[] = { Class.forName ("java.sql.Connection"), 
                							  Class.forName ("java.lang.String"), 
			  								  Class.forName ("java.lang.String") 
            };
            Class deleteParamList[] = { Class.forName ("java.sql.Connection") 
            };

            Object searchArgList[] = { con, 
            						   where, 
            						   ""
            };
            Object deleteArgList[] = { con
            };
            
            // className must itself declare a static search(Connection, String, String) returning
            // a Vector. getDeclaredMethod does not find inherited methods. The third argument is
            // always "".
            Method searchMethod = Class.forName (className).getDeclaredMethod ("search", searchParamList);
            Vector objectList = (Vector)searchMethod.invoke (null, searchArgList);
        
            for (int i=0; i<objectList.size (); i++) {
                Object persistence = objectList.elementAt (i);
                // The runtime class of each found object must itself declare delete(Connection).
                Method deleteMethod = persistence.getClass ().getDeclaredMethod ("delete", deleteParamList);
	        	deleteMethod.invoke (persistence, deleteArgList);
            }
	    }
	    catch (ClassNotFoundException e){
	        throw new SQLException (e.getMessage ());
	    }
	    catch (NoSuchMethodException e){
	        throw new SQLException (e.getMessage ());
	    }
	    catch(IllegalAccessException e){
	        throw new SQLException (e.getMessage ());
	    }
	    catch(InvocationTargetException e){
            // Exceptions thrown by search or delete are unwrapped. A corrupted-register error
            // keeps its type and anything else becomes an SQLException.
            Throwable t = e.getTargetException ();
            if (t instanceof GcgcCorruptedRegisterException) {
	            throw new GcgcCorruptedRegisterException (t.getMessage ());
    	    }
    	    else { 
	            throw new SQLException (t.getMessage ());
            }
	    }
	}

    // Borra de todas las tablas (nombres de clases) especificadas en objectList los 
    // objetos con criterio de seleccion de claves primarias whereCondition 
    public static void deleteRelatedObjects (Connection con, 
    										 Vector objectList, 
    										 String whereCondition)
    		throws SQLException, GcgcCorruptedRegisterException 
    {
        // Classes are processed in list order and the first failure stops the loop. Committing or
        // rolling back is left to the caller's connection.
        for (int i=0; i<objectList.size (); i++) {                
    	    deleteObject (con, (String) objectList.elementAt (i), whereCondition);
        }            
    }
   
    /*
	 * Metodo obtainXMLParamForQS.
	 * Este metodo monta el XML para realizar la llamada a la query de negocio
	 *
	 * @param strMethodName nombre de la query.
	 * @param strParameters array de arrays con los parametros que necesita la query.
	 * @return String
	 *
	 */
	public static String obtainXMLParamForQS (String strMethodName, String[][] strParameters)
	{	
		String strXMLResult = null;
		String strArg = null;
		
		// Null parameters give null. An empty array gives only the method element.
		if (strParameters != null)
		{
			strArg = "<method>" + strMethodName + "</method>";
			
			// Un ArgumentList por cada juego de parametros
			for(int i = 0; i < strParameters.length; i++)
			{
				strArg += "<ArgumentList>";
				for(int j = 0; j < strParameters[i].length; j++)
				{
					// For example, method "Q" with {{"a","b"}} yields
					// <method>Q</method><ArgumentList> with two argument elements, values a and b.
					strArg += "<argument value=\"" + strParameters[i][j] + "\"></argument>";
				}
				strArg += "</ArgumentList>";
			}
			
			// The content element's attributes are fixed literals, not taken from the caller.
			strXMLResult = XMLHelper.getHeader() + 	
				"<content method=\"execut-e\" sessionId=\"host.example--125762f5:f4d83ae2de:-5192\" authorityId=\"host.example.db.ssn-1\" user=\"10122\" userName=\"Sample User\" language=\"es\" country=\"ES\">" +
				strArg +
				"</content>";
		}
		
		return strXMLResult;
	}
	
	/*
	 * Metodo obtainColumnDataFromQuerySystemXML
	 * Metodo que devuelve un array de arrays con los datos de las columnas pedidas 
	 * contenidos en el XML
	 * 
	 * @param strXMLIn XML con una o mas query.
	 * @param strQueryNames array con los nombres de las quey devueltas.
	 * @param strColumnNames array de arrays con los nombres de las columnas devueltas 
	 * 						 por cada query.
	 * 
	 * @return Vector con los datos de las columnas.
	 */
	public static Vector obtainColumnDataFromQuerySystemXML(String strXMLIn, 
													   String[] strQueryNames, 
													   String[][] strColumnNames)
	{
		Vector vecResult = null;
		String strXMLResult[][] = null;
		int intNumberOfQueries = 0;
		String[][] strDataQS = null;
		
		Node nodeField = null;
		NamedNodeMap nameAtr = null;
		
		int intNumRows = 0;
		Node nodeRow = null;
		
		// If any input is null the result is null. Otherwise there is one entry per query name, in
		// order.
		if (strXMLIn != null && strQueryNames != null && strColumnNames != null)
		{		
			Document document = DOMHelper.stringToDOM(strXMLIn);
		
			intNumberOfQueries = strQueryNames.length;			
			
			vecResult = new Vector();			
						
			for (int i = 0; i < intNumberOfQueries; i++)
			{							
				strDataQS = null;
				NodeList nodelist = DOMHelper.getNodeListByKey(document, 
																strQueryNames[i]);
				
				if (nodelist != null)
				{
					
					Node node = nodelist.item(0);					
					if (node.hasChildNodes()) 				  
					{
						NodeList nodeListRows = node.getChildNodes();
						intNumRows = nodeListRows.getLength();										
																		
						// strColumnNames needs an entry for every query index. Each child of the
						// first matching node is one row.
						strDataQS = new String[intNumRows][strColumnNames[i].length];
						
						for (int j = 0; j < intNumRows; j++)	 // Registros
						{	
							nodeRow = nodeListRows.item(j);
							if (node.hasChildNodes()) 				  // Columnas
							{
								nameAtr = nodeRow.getAttributes();
								for (int k = 0; k < strColumnNames[i].length; k++)
								{
									// Each row node must be an element carrying every requested
									// column as an attribute.
									nodeField = nameAtr.getNamedItem(strColumnNames[i][k]);
									strDataQS[j][k] = nodeField.getNodeValue();
								}									
							}
						}			
					}					
				}
				vecResult.addElement(strDataQS);	
			}			
		}
		
		return vecResult;
	}
	
	/*
	 *  Metodo showinformation. Muestra datos del user en el info
	 * @param request request.
	 */
	public static void showInformation(Request request)
	{
		// InvalidRequest is ignored because this logging is only informative.
		try
		{
			Log.getInstance().info("User:::"+request.getUser());
			Log.getInstance().info("DOM:::"+request.getDocument());
		}
		catch(InvalidRequest e)
		{
			// Se ignora: solo es informativo
		}		
	}
}
