package com.cydenex.ocen.bdi.comun.helper;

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
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase de utilidades para la repoblación de datos del árbol virtual
 *
 */
public final class CenBdiInterfaceVirtualTreeHelper
{

  /** Clave del mensaje de error de base de datos */
  private static final String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";

  /** Clave del mensaje de error de interfaz no permitida */
  private static final String CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowed";

  /** Código interno de la acción que verifica el borrado */
  private static final String COD_ACTION_CHECK_DELETE = "ACC-133";

  public String toString()
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Constructor
   */
  public CenBdiInterfaceVirtualTreeHelper(){}

  /**
   * Verifica si es posible borrar de la base de datos el elemento de BD de un &aacute;rbol virtual.
   * Invoca a la acci&oacute;n cuyo c&oacute;digo es 'ACC-133', la cual verifica la integridad de los datos al borrar
   * el elemento de BD de un &aacute;rbol virtual.
   *
   * @param header Cabecera de la transacción.
   * @param id_tree Identificador del &aacute;rbol.
   * @param ids_elements Lista con todos los identificadores (IdSecElem) de todos los elementos de BD que se desean
   * borrar del &aacute;rbol virtual.
   * @param ids_elements_cannot_deleted Lista, rellena por referencia, donde, en la primera posici&oacute;n, se
   * almacena el m&oacute;dulo destino de la interfaz y en la segunda posici&oacute;n se almacena
   * una lista con aquellos identificadores que la acci&oacute;n ha retornado de no poder ser borrados.
   * @param szDestinModule M&oacute;dulo destino de la interfaz. Por ejemplo NEC.
   * @return <tt>0</tt> (<tt>false</tt>) si <b>NO</b> hay ning&uacute;n elemento de BD que NO se pueda borrar &oacute;
   * <tt>1</tt> (<tt>true</tt>) si, por el contrario, hay alg&uacute;n elemento de BD que no se pueda borrar; en dicha
   * circunstancia, la lista de par&aacute;metro <tt>ids_elements_cannot_deleted</tt> ir&aacute; rellena por
   * referencia, donde, en la primera posici&oacute;n, se almacena el m&oacute;dulo destino de la interfaz y en la
   * segunda posici&oacute;n (siempre que sea posible) se almacena una lista con aquellos identificadores que la
   * acci&oacute;n ha retornado de no poder ser borrados.
   *
   * @throws BusinessRuleException Si ocurre alg&uacute;n error.
   */
  public static int checkElimination(CenRqHeaderData header, Long id_tree, List ids_elements, String szDestinModule,
  List ids_elements_cannot_deleted, ResourceBundle bundle) throws BusinessRuleException
  {
    // The origin module sent to the action is always BDI. The destination comes from
    // szDestinModule.
    final String strOriginMod = "BDI";

    int iResult=0;
    List lArgumentValue = new ArrayList(0);
    List lArgumentName = new ArrayList(0);
    List lResultInterfaz = new ArrayList(0);
    List lInterfaces = new ArrayList(0);
    List lActions = new Vector(0);
    List list=new ArrayList(0);
    CenBdiVirtualTreeData data = new CenBdiVirtualTreeData();
    CenbdtAcciones accionData = new CenbdtAcciones();

    try
    {
      //Montar los parámetros
      data.setIdVirtualTree(id_tree);
      //Copiamos los identificadores de los elementos
      int SIZE=ids_elements.size();
      // Copies the ids into a new list for the data object. Each element must be a Long or the
      // cast throws ClassCastException.
      for (int i=0;i<SIZE;i++)
      {
        list.add((Long)ids_elements.get(i));
      }
      //Metemos la lista de identificadores
      data.setListIdElementVirtualTree(list);
      //Metemos las interfaces de datos
      lInterfaces.add(data);

      //Metemos los parámetros de entrada
      lArgumentValue.add(lInterfaces);

      //Metemos los nombres de los parámetros de entrada
      lArgumentName.add("ARR_DATAINPUT");

      //Buscamos el idaction correspondiente a la acción con cod. interno ACC-133
      long ll_IdAction = 0;
      // Only the first row with the internal code is used. If no row matches, ll_IdAction stays 0
      // and that id is still passed to executeAction.
      lActions = CenbdtAcciones.search(header.getConn(), "COD_ACCION IN '" + COD_ACTION_CHECK_DELETE + "'", null);
      if (lActions.size()!=0)
      {
        accionData = (CenbdtAcciones)lActions.get(0);
        ll_IdAction = accionData.getIdAccion();
      }

      //Ejecutamos esa acción interna
      try
      {
        // These casts hold because both argument lists were created as ArrayList above. Names and
        // values must stay in the same order.
        lResultInterfaz = CenBdiActionHelper.executeAction(header, ll_IdAction, strOriginMod, (ArrayList)lArgumentValue,
        (ArrayList)lArgumentName, szDestinModule);
      }
      catch (CenActionNotImplementedException e)
      {
        // Not implemented, not defined and not allowed only log a trace. lResultInterfaz then
        // stays the empty list, the loop below does not run, and the method returns 0.
        Log.getInstance().trace("[La accion '" + COD_ACTION_CHECK_DELETE + "' no est\u00e1 implementada]");
      }
      catch (CenActionNotDefinedException e)
      {
        Log.getInstance().trace("[La accion '" + COD_ACTION_CHECK_DELETE + "' no est\u00e1 definida]");
      }
      catch (CenActionNotAllowedException e)
      {
        Log.getInstance().trace("[La accion '" + COD_ACTION_CHECK_DELETE + "' no est\u00e1 permitida]");
      }
      catch (BusinessRuleException e)
      {
        // Any other business error is logged and passed on to the caller unchanged.
        Log.getInstance().trace("[Se ha producido un error al llamar a la acci\u00f3n: '" + e.getMessage() + "']");
          throw e;
      }

      //Tratamiento de errores particulares de la acción, hay un ARR_DATAOUTPUT en cada posición del vector que devuelve
      //la ejecución de la acción. Para saber si una interfaz se puede realizar, es necesario tomar la posición 1 que corresponde
      //con el boolean res que sirve para ver cuantos DATAOUTPUT tiene. No sirve mirar el contenido de la posición 0 que es lo que devuelve.
      int INTERFACESIZE = lResultInterfaz.size();
      int iResultSize = -1;
      int iNameSize = -1;
      int interfaceResult = -1;
      List lResultValues = null;
      List lResultNames = null;
      List lMod_Tree = null;
      boolean booContinue = true;
      boolean bFollow = true;

      int j =0, i = 0;
      // The loop stops at the first interface that reports ids it cannot delete, so later
      // interfaces are not inspected and at most one module is returned.
      for (i=0; i<INTERFACESIZE && booContinue; i++)
      {

        // Each entry is expected to be [values, names], two parallel lists where names.get(j)
        // labels values.get(j). The bundle must be a CenBdiResourceBundle for the error message
        // below.
        List lResult = (ArrayList) lResultInterfaz.get(i);
        iResultSize = lResult.size();

        if(iResultSize < 2)
        {
          //Se ha ejecutado la acción pero no se ha construido bien la lista de resultados. Debe haber al menos 2 elementos.
          throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_INTERF_NOT_ALLOW), 100);
        }

        lResultValues = (ArrayList) lResult.get(0);
        lResultNames = (ArrayList) lResult.get(1);
        //Buscamos el DATAOUTPUT para saber cuantas posiciones tiene.
        if(lResultValues != null)
        {
          iNameSize = lResultNames.size();
          bFollow = true;
          interfaceResult = 0;
          List arr_dataOutPut = null;
          // Only the first entry named ARR_DATAOUTPUT is examined. bFollow ends the scan after it
          // even if its value was null, leaving interfaceResult at 0.
          for(j=0; j< iNameSize && bFollow; j++ )
          {
            if( ((String) lResultNames.get(j)).equals("ARR_DATAOUTPUT"))
            {
              if( ((List)lResultValues.get(j)) != null)
              {
                //Si llegamos aquí es que es la posición donde está el DATAOUTPUT. Mirar cuántas posiciones tiene
                arr_dataOutPut = (List)lResultValues.get(j);
                // Expected shape is [module, [x, ids]], and interfaceResult is the size of ids.
                // For example, ["NEC", [x, [101, 102]]] gives interfaceResult 2.
                lMod_Tree = (List)arr_dataOutPut.get(0);
                //De aquí ya podemos sacar una lista en la que el 0 nos dirá el nombre del módulo y el 1
                //será una lista con el propio árbol y los elementos
                if(lMod_Tree != null && lMod_Tree.size() > 1 && lMod_Tree.get(1) != null)
                {
                  //Ponemos el tamaño de tree [1]
                  interfaceResult = ((List)((List)lMod_Tree.get(1)).get(1)).size();
                }
              }
              bFollow = false;
            }
          }

          //Miramos si hay problemas en alguna de las posiciones
          if(interfaceResult > 0)
          {
            //Si llegamos aquí es que no se puede contestar la interfaz, pues hay elementos que no se pueden borrar
            iResult = 1;
            //En el primer elemento estará el mod destino de la interfaz y en el
            //segundo los ids que no se pueden borrar.
            ids_elements_cannot_deleted.add(0, (String)lMod_Tree.get(0));
            // Index 0 has just received the destination module, and aux is inserted at index 1.
            // Any earlier contents of the caller's list shift behind both.
            List aux =(List)((List)lMod_Tree.get(1)).get(1);
            ids_elements_cannot_deleted.add(1, aux);
            //Hemos encontrado inconsistencia.
            booContinue = false;

          }
        }

      }

      if(booContinue)
      {
        ids_elements_cannot_deleted = null;
      }
    } catch (SQLException e) {
          //En caso de error se devuelve el error.
          Object[] errores = new Object[1];
          errores[0] = e.toString();

          // SQLException from the action lookup is wrapped with the database-error message, the
          // exception text as its argument, and code -100.
          throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,
            errores), -100L);

    } catch (BusinessRuleException e)
    {
      throw e;
    }
    // Returns 1 only when some interface reported at least one id. Otherwise it returns 0,
    // including when the action returned no results.
    return iResult;
  }


  /**
   * Verifica si es posible borrar de la base de datos el &aacute;rbol virtual.
   * Invoca a la acci&oacute;n cuyo c&oacute;digo es 'ACC-133', la cual verifica la integridad de los datos al borrar
   * el &aacute;rbol virtual.
   *
   * @param header Cabecera de la transacción.
   * @param lstCenBdiVirtualTreeDatas Lista de objetos <tt>CenBdiVirtualTreeData</tt> que representan los &aacute;rboles
   * que se desea borrar.
   * @param lstCenBdiInterfaceVirtualTreeDatas Lista, rellena por referencia, donde se almacena un objeto
   * <tt>CenBdiInterfaceVirtualTreeData</tt> por cada m&oacute;dulo que contesta que la interfaz se encuentra mal
   * rellena, donde se almacena el m&oacute;dulo destino de la interfaz y una lista, o bien con los identificadores de
   * los &aacute;rboles virtuales que no se pueden borrar, o bien, si ya son &aacute;rboles en cuarentena, con un array
   * de objetos <tt>String</tt> con cada nodo BDI que contiene otros &aacute;rboles virtules, por cada &aacute;rbol en
   * cuarentena.
   * @return <tt>0</tt> (<tt>false</tt>) si <b>NO</b> hay ning&uacute;n elemento de BD que NO se pueda borrar &oacute;
   * <tt>1</tt> (<tt>true</tt>) si, por el contrario, hay alg&uacute;n elemento de BD que no se pueda borrar; en dicha
   * circunstancia, la lista de par&aacute;metro <tt>lstCenBdiInterfaceVirtualTreeDatas</tt> ir&aacute; rellena por
   * referencia.
   * @throws BusinessRuleException Si ocurre alg&uacute;n error.
   */
  public static int checkElimination(CenRqHeaderData header, List lstCenBdiVirtualTreeDatas,
      List lstCenBdiInterfaceVirtualTreeDatas, ResourceBundle bundle) throws BusinessRuleException
  {
    final String strOriginMod = "BDI";

    int iResult=0;
    List lArgumentValue = new ArrayList(0);
    List lArgumentName = new ArrayList(0);
    List lResultInterfaz = new ArrayList(0);
    List lActions = new Vector(0);
    CenbdtAcciones accionData = new CenbdtAcciones();

    try
    {
      //Montar los parámetros
      lArgumentValue.add(header.getConn());
      // Here the connection itself is passed as the first argument under the name CONN, with the
      // whole list of trees as ARR_DATAINPUT.
      lArgumentValue.add(lstCenBdiVirtualTreeDatas);
      lArgumentName.add("CONN");
      lArgumentName.add("ARR_DATAINPUT");

      //Buscamos el idaction correspondiente a la acción con cod. interno ACC-133
      long ll_IdAction = 0;
      // Same lookup as in the other overload: the first row with the internal code, or 0 if there
      // is none.
      lActions = CenbdtAcciones.search(header.getConn(), "COD_ACCION IN '" + COD_ACTION_CHECK_DELETE + "'", null);
      if (lActions.size()!=0)
      {
        accionData = (CenbdtAcciones)lActions.get(0);
        ll_IdAction = accionData.getIdAccion();
      }

      //Ejecutamos esa acción interna
      try
      {
        // Called without a destination module, unlike the overload above.
        lResultInterfaz = CenBdiActionHelper.executeAction(header, ll_IdAction, strOriginMod, (ArrayList)lArgumentValue,
          (ArrayList)lArgumentName);
      }
      catch(CenActionNotImplementedException e)
      {
        // As in the other overload, these three cases only log a trace and leave the result list
        // empty.
        Log.getInstance().trace("[La accion '" + COD_ACTION_CHECK_DELETE + "' no est\u00e1 implementada]");
      }
      catch(CenActionNotDefinedException e)
      {
        Log.getInstance().trace("[La accion '" + COD_ACTION_CHECK_DELETE + "' no est\u00e1 definida]");
      }
      catch(CenActionNotAllowedException e)
      {
        Log.getInstance().trace("[La accion '" + COD_ACTION_CHECK_DELETE + "' no est\u00e1 permitida]");
      }
      catch(BusinessRuleException e)
      {
        Log.getInstance().trace("[Se ha producido un error al llamar a la acci\u00f3n: '" + e.getMessage() + "']");
          throw e;
      }

      //Tratamiento de errores particulares de la acción, hay un ARR_DATAOUTPUT en cada posición del vector que devuelve
      //la ejecución de la acción.
      int INTERFACESIZE = lResultInterfaz.size();
      int iResultSize = -1;
      int iNameSize = -1;
      List lResultValues = null;
      List lResultNames = null;
      boolean booContinue = true;
      boolean bFollow = true;

      int j =0, i = 0;

      for (i=0; i<INTERFACESIZE && booContinue; i++)
      {

        List lResult = (ArrayList) lResultInterfaz.get(i);
        iResultSize = lResult.size();

        if(iResultSize < 2)
        {
          //Se ha ejecutado la acción pero no se ha construido bien la lista de resultados. Debe haber al menos 2 elementos.
          throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_INTERF_NOT_ALLOW), 100);
        }

        lResultValues = (ArrayList) lResult.get(0);
        lResultNames = (ArrayList) lResult.get(1);
        //Buscamos el DATAOUTPUT para preparar el resultado.
        if(lResultValues != null)
        {
          iNameSize = lResultNames.size();
          bFollow = true;
          List arr_dataOutPut = null;
          int iSizeBefore = lstCenBdiInterfaceVirtualTreeDatas == null ? 0 : lstCenBdiInterfaceVirtualTreeDatas.size();
          for(j=0; j< iNameSize && bFollow; j++ )
          {
            // The name match is case-sensitive. Only the first entry with this exact name is
            // passed to prepareResult.
            if( ((String) lResultNames.get(j)).equals("arr_dataOutPut"))
            {
              arr_dataOutPut = (List)lResultValues.get(j);
              prepareResult(arr_dataOutPut, lstCenBdiInterfaceVirtualTreeDatas);
              bFollow = false;
            }
          }

          //Miramos si hay problemas en alguna de las posiciones
          if(lstCenBdiInterfaceVirtualTreeDatas != null && lstCenBdiInterfaceVirtualTreeDatas.size() > iSizeBefore)
          {
            //Si llegamos aquí es que no se puede contestar la interfaz, pues hay elementos que no se pueden borrar
            iResult = 1;
            booContinue = false;
          }
        }

      }

      if(booContinue)
      {
        lstCenBdiInterfaceVirtualTreeDatas = null;
      }

    }catch (SQLException e) {
      //En caso de error se devuelve el error.
      Object[] errores = new Object[1];
      errores[0] = e.toString();

      throw new BusinessRuleException(((CenBdiResourceBundle)bundle).getString(CEN_ERR_DATABASE,
        errores), -100L);

    } catch (BusinessRuleException e)
    {
      // Passed on unchanged, so business errors keep their own message and code.
      throw e;
    }
    return iResult;
  }

  /**
   * Prepara el resultado de la acción para ser enviado al llamante
   **/
  private static void prepareResult(List arr_dataOutPut, List lstResult)
  {
    List lstModule = null;
    List lstTrees = null;
    List lstAux = null;

    if(arr_dataOutPut != null && !(arr_dataOutPut.isEmpty()))
    {
      int ARR_DATAOUTPUT_SIZE = arr_dataOutPut.size();

      CenBdiInterfaceVirtualTreeData treesForModule = null;
      int ARR_DATAOUTPUT_SIZE1 = 0;
      /** ...para cada posición en dataOutPut, asignar valor al Vector resultado de acuerdo a:
      *
      * F_ret = (mod, (idTree1, list_Idsec1), ..., (idTreen, list_idSecn));
      * F_ret = (mod, (idTree1, <VALUE_OBTAINED>), ..., (idTreen, <ITERATOR_OBTAINED>));
      */
      for(int i=0; i<ARR_DATAOUTPUT_SIZE; i++)
      {
        // Each non-null entry describes one module: index 0 is the module name and each later
        // index is an [idTree, ids] pair. For example, ["NEC", ["5", a], ["9", b]] gives one
        // object for NEC with trees 5 and 9. Null entries are skipped.
        lstModule = (List)arr_dataOutPut.get(i);

        if(lstModule != null)
        {
          //Lista donde se volcarán los trees reconstruidos
          lstTrees = new ArrayList(10);
          //Construir los trees
          treesForModule = new CenBdiInterfaceVirtualTreeData();
          ARR_DATAOUTPUT_SIZE1 = lstModule.size();
          CenBdiVirtualTreeData tree = null;
          Long idVirtualTree = null;

          /**
          * (mod, (idTree1, list_Idsec1), ..., (idTreen, list_idSecn));
          * (mod, (idTree1, <VALUE_OBTAINED>), ..., (idTreen, <ITERATOR_OBTAINED>));
          */
          for(int j=0; j<ARR_DATAOUTPUT_SIZE1; j++)
          {
            //Obtener el código de módulo
            if(j==0)
            {
              // Index 0 must be a String or the cast throws ClassCastException.
              treesForModule.setNbModule((String)lstModule.get(j));
            }
            else
            {
              //Crear un nuevo tree
              lstAux = (ArrayList)lstModule.get(j);
              tree = new CenBdiVirtualTreeData();

              // The tree id arrives as a String and must parse as a long. Otherwise
              // NumberFormatException reaches the caller.
              idVirtualTree = new Long (Long.parseLong((String)lstAux.get(0)));
              tree.setIdVirtualTree(idVirtualTree);
              tree.setListIdElementVirtualTree((List)lstAux.get(1));
              lstTrees.add(tree);
            }
          }
          //Re-rellenar el treeForModule
          treesForModule.setListTree(lstTrees);
          //Rellenar el Vector resultado
          if(lstResult == null)
          {
            lstResult = new ArrayList(10);
            lstResult.add(treesForModule);
          }
          else
          {
            // Each module adds one entry to the caller's list, in the order of arr_dataOutPut.
            lstResult.add(treesForModule);
          }

        }
      }

    }

  }

}
