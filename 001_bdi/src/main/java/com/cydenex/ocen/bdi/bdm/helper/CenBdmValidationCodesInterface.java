package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenActionNotDefinedException;
import com.cydenex.ocen.util.CenActionNotImplementedException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <p>Description: Clase helper que invoca la acción de comprobación de baja de un código en un nodo.</p>
 */

public class CenBdmValidationCodesInterface
{
  //constante con el código asociado a la accion de comprobación de baja
  private static final String _COD_ACTION_CHECK_DELETE = "ACC-05";
  private static final String _CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
  private static final String _CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowed";
  private static final String _CEN_ERR_CONF_ACTION = "InterfaceActionConfigError";

  private static final int _INITIAL_SIZE = 10;

  //**********************************************************************************************************************
  public CenBdmValidationCodesInterface()
	{
	}

  //*****************************************************************************************************************************
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

  //******************************************************************************************************************************
  /**
    *<p>Descripción: Método que invoca la acción de comprobación de baja y determina si se puede dar de baja el código.</p>
    *@param header Cabecera con id de conector asociada a la actualización de nodo
    *@param loIdCode Código a comprobar
    *@param strNode Id de nodo
    *@param moduloDestino Modulo asociado a la acción
    *@param bundle Objeto para acceso a fichero de mensajes
    *@return booReturn Boolean indicando si se puede dar de baja o no
    *@exception BusinessRuleException Si ocurre algún error
 */
	public static boolean checkDeleteCVNode(CenRqHeaderData header, Long loIdCode, String strNode, String moduloDestino,
                                          ResourceBundle bundle)
    throws BusinessRuleException
  {
    Log logInstance = null;
    String miModulo = "BDI";
    long action = 0;
    ArrayList vValores = new ArrayList( _INITIAL_SIZE );
    ArrayList vNomArgumentos = new ArrayList( _INITIAL_SIZE );
		ArrayList resultInterfaz = null;
		ArrayList lstInterfases = new ArrayList( _INITIAL_SIZE );
		Vector lstActions = new Vector( _INITIAL_SIZE );
		CenbdtAcciones accionData = new CenbdtAcciones();
    boolean booReturn = false;
    String actionCode = null;

    logInstance = Log.getInstance();

    try
		{
      lstInterfases.add (loIdCode);
      lstInterfases.add (strNode);
      vValores.add(loIdCode);
      vValores.add( strNode );

      // Argument names pair with vValores by position, ID_CODE with loIdCode and ID_NODE with
      // strNode, so both lists must be filled in the same order.
      vNomArgumentos.add("ID_CODE");
      vNomArgumentos.add("ID_NODE");

			//obtenemos la acción
      actionCode = _COD_ACTION_CHECK_DELETE;
			// Only the first row found for the code is used. If no row matches, action stays 0 and
			// is still passed to executeAction.
			lstActions = CenbdtAcciones.search(header.getConn(), "COD_ACCION IN '"+actionCode+"'", null);
			if (lstActions.size() != 0)
			{
			  accionData = (CenbdtAcciones) lstActions.elementAt(0);
				action = accionData.getIdAccion();
			}
      try
      {     
				resultInterfaz = CenBdiActionHelper.executeAction(header, action, miModulo, vValores, vNomArgumentos, moduloDestino);
      }
      catch( CenActionNotImplementedException e )
      {
				//no se ha implementado la acción
				logInstance.trace( "[La accion '"+actionCode+"' no esta implementada]");
				// bundle must be a CenBdiResourceBundle, or this cast throws ClassCastException.
				throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_CONF_ACTION),100);
			}
      catch( CenActionNotDefinedException e )
      {
        //la acci&oacute;n no esta definida
        logInstance.trace( "[La accion '"+actionCode+"' no esta definida]");
        throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_CONF_ACTION),100);
      }
      catch( CenActionNotAllowedException e )
      {
        //No se puede ejecutar la acci&oacute;n
        logInstance.trace( "[La accion '"+actionCode+"' no esta permitida]");
        throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_INTERF_NOT_ALLOW),100);
      }
      catch( BusinessRuleException e )
      {
        //Cualquier otro error de invocacion de acciones
        throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_INTERF_NOT_ALLOW),100);
      }

			// The result is read as nested lists: first element of the outer list, then its first
			// row, then that row's first value, which must be a Long. Deletion is allowed only
			// when that value is exactly 0. A null or nonzero value gives false, and an empty
			// outer list, row list or value list also leaves false by leaving the labelled block.
			if (!resultInterfaz.isEmpty())
a_bloque:
			{
				ArrayList aResultado = (ArrayList) resultInterfaz.get(0);
				if (aResultado.size() > 0)
				{
					ArrayList aResultValues = (ArrayList) aResultado.get(0);
					Long loValue = null;
          if (aResultValues.size() >0)
          {
            loValue = (Long)aResultValues.get(0);
          }
          else
          {
            break a_bloque;
          }
					if ( loValue != null && loValue.longValue() == 0 )
						booReturn = true;
					else
						booReturn = false;
				}
				else
					break a_bloque;
			}
		}
		catch( SQLException e )
		{
			Object[] errores = new Object[1];
			errores[0]=e.toString();
			throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_DATABASE,errores),-100);
		}
    catch( BusinessRuleException e )
    {
      Object[] errores = new Object[1];
      errores[0]=e.toString();
      throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(_CEN_ERR_DATABASE,errores),-100);
    }
    // True only when the action returned the value 0 for this code and node.
    return booReturn;
	}

}
