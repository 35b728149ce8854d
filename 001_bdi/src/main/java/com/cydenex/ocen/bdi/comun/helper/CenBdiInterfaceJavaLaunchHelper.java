package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseServlet;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenBusinessRuleExceptionWithData;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Clase encargada de interpretar las clases Java de interfases
 */
public class CenBdiInterfaceJavaLaunchHelper
{

	// Constantes usadas internamente
	private static final String CEN_ERR_EXECUTING_INTERFACE = "InterfaceFailedExecutionError";
	private static final String CEN_ERR_INTERFACE_INPUT_LACK = "InterfaceFailedNotEnoughInputs";
	private static final String CEN_ERR_INTERF_ELEMENT_NOT_FOUND = "InterfaceFailedConceptNotFound";
	private static final String CEN_ERR_INTERF_METHOD_NOT_ACCESS = "InterfaceFailedMethodNotAccessible";
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

	/**
	 * Llama a la interfaz java dada e intenta procesarla mientras hay disponible
	 * informacion
	 *
	 * <pre>
	 * Precondiciones:
	 *	   1. No hay
	 * </pre>
	 *
	 *
	 * @param stHeader
	 * @param errorBundle
	 * @param lInterfaceId
	 * @param lstArguments
	 * @param nameArguments
	 * @param bDirectInterface TRUE si LST ARGUMENTS LO ENVIAMOS
	 *                                           EN EL ORDEN EN QUE LA INTERFASE
	 *                                           LO NECESITA FALSO SI LA LLAMADA
	 *                                           SE REALIZA DESDE MAS DEL PROCESO
	 *                                           MAESTRO AL CENTRAL
	 * @param optionalInterfaceData Datos adicionales que pueden ser requeridos
	 * por la interfaz para su ejecucion.
	 * @return datos de salida de la interfaz java tratada
	 */
	protected static ArrayList launchServletInterface( CenRqHeaderData stHeader
	                                        , ResourceBundle errorBundle, long lInterfaceId
	                                        , ArrayList lstArguments, ArrayList nameArguments
	                                        , boolean bDirectInterface
	                                        , CenBdiInterfaceData optionalInterfaceData )
		throws BusinessRuleException
	{
		// Datos de interfaz
		CenbdtInterfaseServlet rowServletInterface = null;
		CenbdtInterfase rowInterfase = null;

		// Argumentos para llamar a la interfaz
		ArrayList lstArgResult = null;

		// Datos de salida de la interfaz
		ArrayList lstResult = null;
		ArrayList lstResultValues = null;
		ArrayList lstResultLabels = null;

		//Lista para obtener la informacion de la interfaz
		ArrayList lstInterfDataList = null;

		// Error con datos devuelto por la interfaz
		CenBusinessRuleExceptionWithData exResultError = null;

		// Datos de Log
		Log logInstance = null;

		lstArgResult = new ArrayList();
		lstResult= new ArrayList();

		logInstance = Log.getInstance();


		// Buscamos la definicion de la interfaz servlet
		try 
		{
		   // Both definitions are read with the same id. An SQLException anywhere in this block
		   // becomes a business rule exception with code -100.
		   rowServletInterface = CenbdtInterfaseServlet.read(stHeader.getConn(), lInterfaceId);
		   rowInterfase = CenbdtInterfase.read(stHeader.getConn(), lInterfaceId);
		   
		   // Obtenemos la lista de datos de entrada
	      lstInterfDataList = CenBdiInterfaceLaunchHelper.getInterfaceDataList( stHeader,
	                                                                            errorBundle,
	                                                                            rowServletInterface.getCamposIda() );

	      // Fusionamos la lista de parametros a enviar si hay implicitos
	      addImplicitArguments( lstArguments, lstInterfDataList, rowInterfase, optionalInterfaceData,
	                            nameArguments );

	      // Preparamos la lista de parametros a enviar si es que no es directa
	      if( bDirectInterface )
         {
	         // In direct mode the caller's list is used as is, in the order the interface expects.
	         // Implicit data appended above sits after the caller's arguments.
	         lstArgResult = lstArguments;
         }
	      else
         {
	         // Otherwise the arguments are matched by name against the input field list to build
	         // the positional list.
	         lstArgResult = CenBdiInterfaceLaunchHelper.prepareInputDataList( errorBundle, lstArguments, nameArguments,
			                                                                    lstInterfDataList );
         }

	      // Hacemos la llamada al servlet
	      try 
	      {
	         // The input class list pairs with lstArgResult by position to select the method
	         // signature.
	         lstResultValues = callServletInterface( stHeader, errorBundle, 
	                                                 rowServletInterface.getNomMetodo(),
	                                                 rowServletInterface.getNomClase(),
	                                                 lstArgResult,
	                                                 CenBdiInterfaceLaunchHelper.getInterfaceDataList( stHeader,
                                                                                                       errorBundle,
                                                                                                       rowServletInterface.getClaseDatosIda() ) );
	      } catch( CenBusinessRuleExceptionWithData e )
	      {
            // An exception that carries data does not abort the call. Its data becomes the result
            // values, and the exception is appended as a third element. The result is therefore
            // [values, labels] or [values, labels, error].
            exResultError = (CenBusinessRuleExceptionWithData)e;
            lstResultValues = (ArrayList)e.getData();
	      }

	      // Obtenemos la lista de datos de salida
	      lstResultLabels= CenBdiInterfaceLaunchHelper.getInterfaceDataList( stHeader,
	                                                                         errorBundle,
	                                                                         rowServletInterface.getCamposVuelta() );

	      logInstance.trace( "[" +  new java.sql.Timestamp( System.currentTimeMillis() ).toString() +
	                  "]: Interfaz ejecutada" );

	      // Al pasar por aqui se indica que el proceso fue exitoso

	      lstResult.add(lstResultValues);
	      lstResult.add(lstResultLabels);
	      if( exResultError != null )
	      {
	         lstResult.add( exResultError );
	      }

	      return lstResult;
			
		} catch (SQLException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(e, -100,
						CEN_ERR_OPERATING_DB,
						((CenBdiResourceBundle)errorBundle).getString(CEN_ERR_OPERATING_DB));
		}
	}

	/** Modifica un array de parametros reservados para agregar parametros con
     * el objeto <code>CenBdiInterfaceData</code> si la interfaz lo requiere.
     *
     * @param lstArguments arreglo que sera modificado (de estar incluido el
     * parametro optionalInterfaceData)
     * @param interfaceDataList data de la interfaz como referencia.
     * @param rowInterfase datos de aquella interfaz registrada.
     * @param optionalInterfaceData objeto que sera agregado al arreglo de
     * parametros.
     * @param nameArguments arreglo con los nombres de los parametros enviados.
     */
    private static void addImplicitArguments(
            ArrayList lstArguments,
            ArrayList interfaceDataList,
            CenbdtInterfase rowInterfase,
            CenBdiInterfaceData optionalInterfaceData,
            ArrayList nameArguments)
    {
        String regDato = null;
        for (int i = 0; i < interfaceDataList.size(); i++)
        {
            // Every "INTERFASE_DATA" entry appends the optional data object, stamped with the
            // interface code and id, to both caller lists. Repeated entries append it repeatedly.
            // In direct mode it lines up by position only when its field is the last input field.
            regDato = (String) interfaceDataList.get(i);
            if (regDato.equals("INTERFASE_DATA"))
            {
                optionalInterfaceData.setInterfaceCod(rowInterfase.getCodInterfase());
                optionalInterfaceData.setInterfaceId(rowInterfase.getIdInterfase());
                lstArguments.add(optionalInterfaceData);
                nameArguments.add("INTERFASE_DATA");
            }
        }
    }

	private static ArrayList callServletInterface( CenRqHeaderData stHeader, ResourceBundle errorBundle,
	                                     String szMethodName, String szClassName,
	                                      ArrayList lstArguments, ArrayList lstClasses )
	   throws BusinessRuleException
	{
		Method stMethod = null;
		Class stInputClasses[] = null;
		Object stInputObjects[] = null;
		int iTemp = 0;

		// Datos de Log
		Log logInstance = null;
		
		logInstance = Log.getInstance();

      try 
		{
		   logInstance.detail( "[" +  new java.sql.Timestamp( System.currentTimeMillis() ).toString() +
		               "]: Inicio de callServletInterface. Clase : " + szClassName + "   Método :" + szMethodName );


		   // Obtenemos los datos de clases y parametros para la llamada
		   iTemp = lstClasses.size();

		   // Having fewer arguments than declared classes is an error. Arguments beyond the class
		   // count are ignored, because only the first iTemp are passed.
		   if(iTemp > lstArguments.size()) 
		   {
		      Object errores[] = new Object[3];
		      errores[0] = new Long(1);
		      errores[1] = szMethodName;
		      errores[2] = szClassName;

		      throw new CenBusinessRuleException(-100,
		                                         CEN_ERR_INTERFACE_INPUT_LACK,
		                                         ((CenBdiResourceBundle)errorBundle).getString(
		                                               CEN_ERR_INTERFACE_INPUT_LACK,
		                                               errores
		                                         )
		                                        );
		   }

		   // Recuperamos el método a ejecutar.
		   stInputClasses = new Class[iTemp];
		   stInputObjects = new Object[iTemp];

		   for(int index = 0; index < iTemp; index++) 
		   {
		      try 
		      {
		         // Class names must be fully qualified reference types. Class.forName cannot load
		         // primitive names such as "int", so those fail as not found.
		         stInputClasses[index] = Class.forName((String)lstClasses.get(index));
		         stInputObjects[index] = lstArguments.get(index);
		      } catch (ClassNotFoundException e)
		      {
		         Object errores[] = new Object[2];
		         errores[0] = new Long(0);
		         errores[1] = lstClasses.get(index);

		         throw new CenBusinessRuleException(-100,
		                                             CEN_ERR_INTERF_ELEMENT_NOT_FOUND,
		                                             ((CenBdiResourceBundle)errorBundle).getString(
		                                                   CEN_ERR_INTERF_ELEMENT_NOT_FOUND,
		                                                   errores
		                                              )
		                                              );
		      }
		   }

		   // getDeclaredMethod finds only methods declared on this class itself, not inherited
		   // ones, and the parameter types must match exactly.
		   stMethod = Class.forName(szClassName).getDeclaredMethod(
		                           szMethodName,
		                           stInputClasses
		                           );
		   // retornamos el resultado de ejecutar el método
		   Object oClass = Class.forName(szClassName).newInstance();

		   // A new instance is created through the no-argument constructor on every call. The
		   // invoked method's return value is cast to ArrayList.
		   return (ArrayList)stMethod.invoke( oClass,
		                                      stInputObjects
		                                      );
		} 
		catch (ClassNotFoundException e1)
		{
			Object errores[] = new Object[2];
			errores[0] = new Long(0);
			errores[1] = szClassName;

			throw Exception_helper.convertToCenBusinessRuleException(e1, -100,
						CEN_ERR_INTERF_ELEMENT_NOT_FOUND,
						((CenBdiResourceBundle)errorBundle).getString(
						CEN_ERR_INTERF_ELEMENT_NOT_FOUND,
						errores)
					);
		} catch (NoSuchMethodException e2)
		{
		   Object errores[] = new Object[3];
		   errores[0] = new Long(1);
		   errores[1] = szMethodName;
		   errores[2] = szClassName;

			throw Exception_helper.convertToCenBusinessRuleException(e2, -100,
						CEN_ERR_INTERF_ELEMENT_NOT_FOUND,
						((CenBdiResourceBundle)errorBundle).getString(
						CEN_ERR_INTERF_ELEMENT_NOT_FOUND,
						errores)
						);
		} catch (IllegalAccessException e3)
		{
		   Object errores[] = new Object[2];
			errores[0] = szMethodName;
			errores[1] = szClassName;

			throw Exception_helper.convertToCenBusinessRuleException(e3, -100,
						CEN_ERR_INTERF_METHOD_NOT_ACCESS,
						((CenBdiResourceBundle)errorBundle).getString(
						CEN_ERR_INTERF_METHOD_NOT_ACCESS,
						errores)
					);
		} catch (InvocationTargetException e4)
		{
		   // Exceptions of these two types thrown by the interface are rethrown unchanged, so
		   // callers receive the original error and its data.
		   if( e4.getTargetException() instanceof CenActionNotAllowedException )
		   {
            throw (CenActionNotAllowedException) e4.getTargetException();
		   }
               
		   if( e4.getTargetException() instanceof BusinessRuleException )
		   {
            throw (BusinessRuleException) e4.getTargetException();
		   }
		   
		   Object errores[] = new Object[3];
		   errores[0] = new Long(1);
		   errores[1] = szMethodName;
		   errores[2] = szClassName;
		   // Any other failure inside the interface is logged with its cause before being wrapped
		   // as an execution error.
		   CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error en capsulado en llamada interfase servlet", (Throwable)e4.getTargetException()), true);

            throw Exception_helper.convertToCenBusinessRuleException(e4, -100,
                        CEN_ERR_EXECUTING_INTERFACE,
						((CenBdiResourceBundle) errorBundle).getString(
							CEN_ERR_EXECUTING_INTERFACE,
							errores
						)
					);
		} catch (InstantiationException e5)
		{
		   Object errores[] = new Object[3];
		   errores[0] = new Long(1);
		   errores[1] = szMethodName;
		   errores[2] = szClassName;

			throw Exception_helper.convertToCenBusinessRuleException(e5, -100,
		                 CEN_ERR_INTERF_ELEMENT_NOT_FOUND,
		                 ((CenBdiResourceBundle)errorBundle).getString(
		                   CEN_ERR_INTERF_ELEMENT_NOT_FOUND,
		                   errores
                         )
		                );
		
		}
	}
}
