package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeHistoricoElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeHistoricoLevantamiento;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdtRelacionesEstados;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.GcqsQuerySystemException;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helpers for deactivating, reactivating and raising an element together with its
 * descendants in the functional tree. They also update the linked inventories and write the
 * history tables. Database errors are reported with code -100 and all other failures with code -1.
 */
public class CenBdiActionSegasHelper {

  /**
   * The same key is also written out literally in getLoginUser and updateHistoryElement, so
   * changing it here does not change those two places.
   */
  private static final String CEN_ERR_DATABASE = "ErrorWhileOperatingDatabase";
  private static final String CEN_ERR_INTERF_NOT_ALLOW = "InterfaceActionNotAllowedByModule";
  private static final String CEN_ERR_CAU_DEA = "NotDeallocCauseDeactivat";
  private static final String CEN_ERR_CAU_NOT_INV = "NotDeallocCauseNotInventory";
  private static final String CEN_ERR_CAU_NON_DEL = "NotDeallocCauseNonDeallocable";
  private static final String COD_ACTION_CHECK_RAISE = "ACC-013";
  private static final String COD_ACTION_CHECK_DEACTIVATE = "ACC-012";

  /*
   Doubles the single quotes of a value so it can be placed inside a quoted SQL literal.
   */
  private static String escapeLiteral(String value) {
    // Null is returned as null. When it is concatenated into the SQL text, it becomes the word
    // null inside the quotes.
    if (value == null) {
      return null;
    }
    // The capacity is only an initial size. The buffer grows when quotes are doubled, so A'B
    // becomes A''B.
    StringBuffer sb = new StringBuffer(value.length());
    for (int k = 0; k < value.length(); k++) {
      char c = value.charAt(k);
      if (c == '\'') {
        sb.append("''");
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /*
   In:
   -Object con the header of the request.
   -The resource bundle for the error messages.

   Description:
   -This method is in charge of find the user login to store in the history tables.
 
   Out:
   -An String with the LoginUser.
   
   -Genera error:
   BusinessRuleException: A problem occurs using GcqsQuerySystem to search the information.

   */
  public static String getLoginUser(CenRqHeaderData header, ResourceBundle bundle)
    throws isf.servlets.BusinessRuleException {

    String logUser = "";
    String id_User = "";
    GcqsQuerySystem query = null;
    String methodName = "CENBDI_BDI_VIEW_USUARIOS_CL";
    Vector arguments = new Vector();
    Vector _argumentsValues = new Vector();
    try {
      id_User = java.lang.Long.toString(header.getUser().getId());
      arguments.addElement(id_User);
      _argumentsValues.addElement(arguments);
      query =
        new GcqsQuerySystem(
          methodName,
          _argumentsValues,
          header.getUser().getId(),
          header.getUser().getName(),
          header.getProfile().getId(),
          header.getLanguage().getLanguageCode(),
          header.getCountry().getCountryCode());
      query.setConnection(header.getConn());
      query.execute();
      java.util.Vector lstUser = query.getResults();
      for (int i = 0; i < lstUser.size(); i = i + 1) {
        Vector lstQuery = (Vector) lstUser.elementAt(i);
        String nameMethod = (String) lstQuery.elementAt(0);
        ResultSet rset = (ResultSet) lstQuery.elementAt(1);
        // When several rows come back, the last LOGIN_NAME wins. With no rows, the empty string is
        // returned.
        while (rset.next()) {
          logUser = rset.getString("LOGIN_NAME");
        };
        rset.close();
      };
      query.closeStatements();
      return logUser;
    } catch (SQLException e) {
      Object[] errores = { e.toString()};
      throw new isf.servlets.BusinessRuleException(
        ((CenBdiResourceBundle) bundle).getString("ErrorWhileOperatingDatabase", errores),
        -100);
    } catch (GcqsQuerySystemException e) {
      Object[] registerNotFound_arg = { e.getMessage()};
      throw new isf.servlets.BusinessRuleException(
        ((CenBdiResourceBundle) bundle).getString("ErrorWhileOperatingDatabase",
          registerNotFound_arg),
        -100);
    } catch (Exception e) {
      throw new isf.servlets.BusinessRuleException(e.getMessage(), -1);
    }

  }
  /*
  In:
  -Object con the header of the request.
  -The user login info.
  -The initial data needed.
  -The state of the element and the inventory.
  -TheState of the historic.

  Description:
  This method creates the new register for the table CenbdeHistoricoElementos updating the history of the element.
 
  Out:
  -Id_historic_element as wich was added in the table CenbdeHistoricoElementos

  -Genera error:
  BusinessRuleException: A problem occurs using CenbdeHistoricoElementos to insert the information.
  */
  public static long updateHistoryElement(
    CenRqHeaderData header,
    String loginUser,
    String cod_state,
    String cod_inventory,
    String reason,
    String comment,
    CenbdeElementos Element,
    ResourceBundle bundle)
    throws
      InvalidResult,
      InvalidRequest,
      isf.servlets.BusinessRuleException {

    //Create the object by the constructor
    CenbdeHistoricoElementos h_Element = new CenbdeHistoricoElementos();
    // One timestamp is used for the change, update and creation dates, so all three are equal in
    // the history row.
    Date date = new Date(new java.util.Date().getTime());
    long id_historic_element = 0;
    try {
      h_Element.setCodTipoEstado(cod_state);
      h_Element.setCodFuncional(Element.getCodFuncional());
      // An empty code skips both inventory fields. A null code throws here and is reported with
      // code -1.
      if (!cod_inventory.equals("")) {
        h_Element.setCodInventario(cod_inventory);
        h_Element.setIdSecuencialInventario(Element.getIdSecuencialInventario());
      }
      h_Element.setFecHorCambioExtended(date);
      h_Element.setIdSecuencialElementos(Element.getIdSecuencialElementos());
      h_Element.setCodCausaCambio(reason);
      h_Element.setUsuario(loginUser);
      h_Element.setComentario(comment);
      h_Element.setFecHorActExtended(date);
      h_Element.setFecHorCreacionExtended(date);
      h_Element.setCodUsuarioAct((new Long(header.getUser().getId())).toString());
      // The new id has to be assigned before insert, and it is what the method returns.
      h_Element.newId(header.getConn());
      h_Element.insert(header.getConn());
      id_historic_element = h_Element.getIdHistoricoElementos();
      return id_historic_element;

    } catch (SQLException e) {
      Object[] errores = { e.toString()};
      throw new isf.servlets.BusinessRuleException(
        ((CenBdiResourceBundle) bundle).getString("ErrorWhileOperatingDatabase", errores),
        -100);
    } catch (Exception e) {
      throw new isf.servlets.BusinessRuleException(e.getMessage(), -1);
    }

  }
  /*
  In:
  -Object con the header of the request.
  -The reason and comment for the history change.
  -The element wich the action is applied.
  -The information to deactivated or reactivated
  -The information about the state verify to the elements.
  -The action code.

  Description:
  This method searchs the element and its sons in the functional tree and changes their states.
 
  Operation:
  -Get the login user.
  -Get the element and all its sons in a list.
  -For action 12, check the interfaces of the modules.
  -For the sons, the state should be checked and changed.
  -Make a history.

  Out:
  -None

  -Genera error:
  BusinessRuleException: A problem occurs getting or changing the sons of a element.
  */
  public static void changeChilds(
    CenRqHeaderData header,
    String reason,
    String comment,
    CenbdeElementos Element,
    CenbdtRelacionesEstados States_Funtional,
    CenbdtRelacionesEstados States_Funtional_Available,
    CenbdtRelacionesEstados States_Inventory,
    CenbdtRelacionesEstados Verify_Funtional,
    CenbdtRelacionesEstados Verify_Funtional_Available,
    ResourceBundle bundle,
    long action)
    throws isf.servlets.BusinessRuleException {

    Vector lstElements = new Vector();
    int i = 0;
    boolean change = false;
    boolean interfasesOK = false;
    String where = null;
    String loginUser = getLoginUser(header, bundle);
    String cod_inventory = "";
    CenbdeElementos element = new CenbdeElementos();
    CenbdeInventario inventory = new CenbdeInventario();
    CenbdtRelacionesEstados s_Funtional = new CenbdtRelacionesEstados();
    Date date = new Date(new java.util.Date().getTime());
    ArrayList modules = new ArrayList();

    try {
      //Change the values to match the verify strings.
      String states_verify =
        ConvertHelper.convertBoolean(
          (new Boolean(Verify_Funtional.getValorActivo())).toString())
          + ConvertHelper.convertBoolean(
            (new Boolean(Verify_Funtional.getValorBorrado())).toString())
          + ConvertHelper.convertBoolean(
            (new Boolean(Verify_Funtional.getValorLevantadoDisponible())).toString());
      String states_deactivate =
        ConvertHelper.convertBoolean(
          (new Boolean(Verify_Funtional_Available.getValorActivo())).toString())
          + ConvertHelper.convertBoolean(
            (new Boolean(Verify_Funtional_Available.getValorBorrado())).toString())
          + ConvertHelper.convertBoolean(
            (new Boolean(Verify_Funtional_Available.getValorLevantadoDisponible())).toString());
      //Where to get the list of the elements
      where =
        "ID_SECUENCIAL_EMPRESA="
          + Element.getIdSecuencialEmpresa()
          + " START WITH ID_SECUENCIAL_ELEMENTOS = "
          + Element.getIdSecuencialElementos()
          + " CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "
          + "AND COD_ESTADO_ACTIVO || COD_ESTADO_BORRADO || COD_ESTADO_DISPONIBLE"
          + " IN ('"
          + states_verify
          + "', '"
          + states_deactivate
          + "')";
      lstElements = CenbdeElementos.search(header.getConn(), where, null);

      if (lstElements != null) {

        // Action 12 is the deactivation, checked with ACC-012 and an empty special location. Every
        // other action value skips the interface check.
        if (action == 12) { //Only a deactivation checks the interfaces of the modules
          if (CenBdiInterfasesHelper
            .interfasesListBDI(
              header,
              lstElements,
              COD_ACTION_CHECK_DEACTIVATE,
              "",
              modules,
              bundle)
            .size()
            != 0) {
            String msg = CenBdiInterfasesHelper.getModulesMsg(modules);
            Object[] msgs = { msg };
            throw new com.cydenex.ocen.util.CenBusinessRuleException(
              100,
              CEN_ERR_INTERF_NOT_ALLOW,
              ((CenBdiResourceBundle) bundle)
                .getString(CEN_ERR_INTERF_NOT_ALLOW, msgs));
          } else {
            interfasesOK = true;
          }
        } else {
          interfasesOK = true;
        }
        if (interfasesOK) {

          // The Enumeration only decides when to stop. The element is read by index i, so i and
          // e.nextElement() must both advance once at the end of each pass.
          for (java.util.Enumeration e = lstElements.elements();
            e.hasMoreElements();
            ) {

            /*
            this method made a change in the element and his inventory if exist
             1_ validate
             2_ change
             3_ history
            */
            element = (CenbdeElementos) lstElements.elementAt(i);
            //Verify that the element was active
            if(validateChange(element,Verify_Funtional)) {
              changeStates(
                header,
                element,
                null,
                States_Funtional,
                bundle);
              change = true;
              s_Funtional = States_Funtional;
            }
            //Verify that the element was deactive
            if(validateChange(element,Verify_Funtional_Available)) {
              changeStates(
                header,
                element,
                null,
                States_Funtional_Available,
                bundle);
              change = true;
              s_Funtional = States_Funtional_Available;
            }
            if (change) {
              //If have inventory change the state
              if (!element.isNullIdSecuencialInventario()) {
                inventory =
                  CenbdeInventario.read(
                    header.getConn(),
                    element.getIdSecuencialInventario());
                cod_inventory = inventory.getCodInventario();
                changeStates(
                  header,
                  null,
                  inventory,
                  States_Inventory,
                  bundle);
              } else {
                // An empty code tells updateHistoryElement to leave the inventory code and
                // inventory id unset in the history row.
                cod_inventory = "";
              }

              updateHistoryElement(
                header,
                loginUser,
                s_Funtional.getCodEstado(),
                cod_inventory,
                reason,
                comment,
                element,
                bundle);

            }
            i = i + 1;
            e.nextElement();
          };
        }
      }
    } catch (SQLException e) {
      Object[] errores = { e.toString()};
      throw new isf.servlets.BusinessRuleException(
        ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE, errores),
        -100);
    } catch (Exception e) {
      throw new isf.servlets.BusinessRuleException(e.getMessage(), -1);
    }

  }

  /*
  In:
  -Object con the header of the request.
  -Element or inventary that need to change the state.
  -The new state.

  Description:
  This method sets the given states on the element and/or the inventory that are not null
  and updates them.

  Out:
  -None

  -Genera error:
  BusinessRuleException: A problem occurs updating the element or the inventory.
  */
  public static void changeStates(
    CenRqHeaderData header,
    CenbdeElementos element,
    CenbdeInventario inventory,
    CenbdtRelacionesEstados States, 
    ResourceBundle bundle) 
  throws isf.servlets.BusinessRuleException {

	  // The element and the inventory get the same update timestamp.
	  Date date = new Date(new java.util.Date().getTime());

	  try {
		  // A null element or inventory is skipped, so passing both as null changes nothing.
		  if(element != null) {
			  	element.setCodEstadoActivo(States.getValorActivo());
			  	element.setCodEstadoDisponible(States.getValorLevantadoDisponible());
			  	element.setCodEstadoBorrado(States.getValorBorrado());
			  	element.setFecHorActExtended(date);
			  	element.setCodUsuarioAct((new Long(header
			  			.getUser()
			  			.getId())).toString());
			  	element.update(header.getConn());
		  }
		  if(inventory != null) {
			  	inventory.setCodEstadoActivo(States.getValorActivo());
			  	// The inventory's raised flag takes the same value as the element's available
			  	// flag.
			  	inventory.setCodEstadoLevantado(States.getValorLevantadoDisponible());
			  	inventory.setCodEstadoBorrado(States.getValorBorrado());
			  	inventory.setFecHorActExtended(date);
			  	inventory.setCodUsuarioAct((new Long(header
			  			.getUser()
			  			.getId())).toString());
			  	inventory.update(header.getConn());
		  }
      } catch (SQLException e) {
		  Object[] errores = {e.toString()};
		  throw new isf.servlets.BusinessRuleException(((
		  	CenBdiResourceBundle) bundle).getString(
		  		CEN_ERR_DATABASE, 
				errores), 
		  -100);
      } catch (Exception e) {
		  throw new isf.servlets.BusinessRuleException(
		  		e.getMessage(),
			  -1);
      }

  }

  /*
   In:
   -Object con the header of the request.
   -Element to validate the state of its father.
   -The information of the states form the parameters.

   Description:
   This method is in charge of get the information about the father of the element.

   Operation:
   -Get the actual state of the father.
   -Compare the states.
   -An element of level 1 without father is valid.

   Out:
   -True
   -False.

   -Genera error:
   BusinessRuleException: A problem occurs getting the information of the father.
   */
  public static boolean validateFather(
    CenRqHeaderData header,
    CenbdeElementos Element,
    CenbdtRelacionesEstados States,
    ResourceBundle bundle)
    throws isf.servlets.BusinessRuleException {

    boolean activate = false;
    try {
      String where_funtional =
        "COD_FUNCIONAL = '"
          + escapeLiteral(Element.getCodFuncionalPadre())
          + "' AND ID_SECUENCIAL_EMPRESA = "
          + Element.getIdSecuencialEmpresa()
          + "";
      java.util.Vector lstElement =
        CenbdeElementos.search(header.getConn(), where_funtional, null);
      // Only the first parent row is compared. With no parent row, the result is true only at
      // level 1, and false at every other level.
      if (!lstElement.isEmpty()) {
    	  
        CenbdeElementos element = (CenbdeElementos) lstElement.elementAt(0);    	
        // All three state values must match for the parent to count as valid.
        if (element.getCodEstadoActivo() == States.getValorActivo()
          && element.getCodEstadoDisponible()
            == States.getValorLevantadoDisponible()
          && element.getCodEstadoBorrado() == States.getValorBorrado()) {
          activate = true;
        }
   
      } else if (Element.getNumNivel() == 1) {
    	 
        activate = true;
      }
      return activate;
    } catch (SQLException e) {
      Object[] errores = { e.toString()};
      throw new isf.servlets.BusinessRuleException(
        ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE, errores),
        -100);
    } catch (Exception e) {
      throw new isf.servlets.BusinessRuleException(e.getMessage(), -1);
    }

  }

  /*
   In:
   -The element.
   -The info needed to verify the state.

   Description:
   This method compare between the value of the element and the value of the Verify states.
  
   Out:
   -True if the values are equals.
   -False if the values aren't equals or the element is null.
   */
  public static boolean validateChange(
    CenbdeElementos Element,
    CenbdtRelacionesEstados States)
    throws
      isf.servlets.BusinessRuleException {
    boolean validate = false;
    // A null element gives false. A null States throws a NullPointerException.
    if (Element != null) {
      if (Element.getCodEstadoActivo() == States.getValorActivo()
          && Element.getCodEstadoDisponible() == States.getValorLevantadoDisponible()
          && Element.getCodEstadoBorrado() == States.getValorBorrado()) {
        validate = true;  
      } else { 
        validate = false;
      }
    }
    return validate;
  }

  /*
   In:
   -Object con the header of the request.
   -The info needed to create the register.

   Description:
   This method create a register in the table CenbdeHistoricoLevantamiento when the 
   action is to raise a element.

   Operation:
   -Create a object CenbdeHistoricoLevantamiento.
   -Assign values all the values to the fields needed.
   -Update the special location of the inventory.

   Out:
   -None
   
   -Genera error:
   BusinessRuleException: An error and updating/inserting using CenbdeHistoricoLevantamiento.
   */
  public static void updateHistoryRaising(
    CenRqHeaderData header,
    String cod_state,
    String cod_inventory_father,
    long id_sequential_father,
    String special_location,
    CenbdeInventario Inventory,
    long id_historic_element,
    Date date,
    ResourceBundle bundle)
    throws
      InvalidResult,
      InvalidRequest,
      isf.servlets.BusinessRuleException {

    CenbdeHistoricoLevantamiento h_Raising = new CenbdeHistoricoLevantamiento();

    try {
      h_Raising.setCodTipoEstado(cod_state);
      h_Raising.setCodUbicacionEspecial(special_location);
      h_Raising.setCodInventario(Inventory.getCodInventario());
      h_Raising.setIdSecuencialInventario(Inventory.getIdSecuencialInventario());
      // The caller passes one date, so every raising history row of a single raise carries the
      // same timestamp.
      h_Raising.setFecHorCambioExtended(date);
      h_Raising.setFecHorCreacionExtended(date);
      h_Raising.setCodInventarioPadre(cod_inventory_father);
      h_Raising.setIdSecuencialPadre(id_sequential_father);
      h_Raising.setFecHorActExtended(date);
      h_Raising.setCodUsuarioAct((new Long(header.getUser().getId())).toString());
      h_Raising.setItem(Inventory.getItem());
      h_Raising.setCodTipoElemento(Inventory.getCodTipoElemento());
      h_Raising.setFabricante(Inventory.getFabricante());
      h_Raising.setMarca(Inventory.getMarca());
      h_Raising.setModelo(Inventory.getModelo());
      h_Raising.setNumSerie(Inventory.getNumSerie());
      // The start-of-service date is copied only when it is set.
      if (!Inventory.isNullFecPuestaServicio()) {
        h_Raising.setFecPuestaServicio(Inventory.getFecPuestaServicio());
      }
      h_Raising.setCodClaseElemento(Inventory.getCodClaseElemento());
      h_Raising.setCodBarras(Inventory.getCodBarras());
      h_Raising.setSituacion(Inventory.getSituacion());
      h_Raising.setObservaciones(Inventory.getObservaciones());
      h_Raising.setIdHistoricoLevantamiento(id_historic_element);
      // The raising history is inserted before the inventory gets the new special location. If the
      // insert fails, the inventory is not updated.
      h_Raising.insert(header.getConn());

      Inventory.setCodUbicacionEspecial(special_location);
      Inventory.update(header.getConn());

    } catch (SQLException e) {
      Object[] errores = { e.toString()};
      throw new isf.servlets.BusinessRuleException(
        ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE, errores),
        -100);
    } catch (Exception e) {
      throw new isf.servlets.BusinessRuleException(e.getMessage(), -1);
    }

  }

  /*
   Raises the element and all its sons: changes their states and the states of their inventories,
   writes the histories and finally unlinks the inventories from the elements.
   */
  public static void raiseChilds(
    CenRqHeaderData header,
    String reason,
    String comment,
    String special_location,
    CenbdeElementos Element,
    String cod_inventory_father,
    long id_sequential_father,
    CenbdtRelacionesEstados States_Funtional,
    CenbdtRelacionesEstados States_Inventory,
    CenbdtRelacionesEstados Verify_States_Funtional,
    CenbdtRelacionesEstados Verify_Funtional_Deactivate,
    ResourceBundle bundle)
    throws
      isf.servlets.BusinessRuleException {

    String where = null;
    CenbdeElementos element = new CenbdeElementos();
    CenbdeInventario inventory = new CenbdeInventario();
    Date date = new Date(new java.util.Date().getTime());
    long id_historic_elem = 0;
    int i = 0;
    boolean change = false;
    Vector lstElements = new Vector();
    ArrayList modules = new ArrayList();
    try {
      // Since the login lookup is inside this try, its own BusinessRuleException is rethrown with
      // code -1. In changeChilds the call comes before the try, so the original code reaches the
      // caller.
      String loginUser = getLoginUser(header, bundle);

      //Change the values to match the verify strings.
      String states_verify =
        ConvertHelper.convertBoolean(
          (new Boolean(Verify_States_Funtional.getValorActivo())).toString())
          + ConvertHelper.convertBoolean(
            (new Boolean(Verify_States_Funtional.getValorBorrado())).toString())
          + ConvertHelper.convertBoolean(
            (new Boolean(Verify_States_Funtional.getValorLevantadoDisponible())).toString());
      String states_deactivate =
        ConvertHelper.convertBoolean(
          (new Boolean(Verify_Funtional_Deactivate.getValorActivo())).toString())
          + ConvertHelper.convertBoolean(
            (new Boolean(Verify_Funtional_Deactivate.getValorBorrado())).toString())
          + ConvertHelper.convertBoolean(
            (new Boolean(Verify_Funtional_Deactivate.getValorLevantadoDisponible())).toString());
      //Where to get the list of the elements
      where =
        "ID_SECUENCIAL_EMPRESA="
          + Element.getIdSecuencialEmpresa()
          + " START WITH ID_SECUENCIAL_ELEMENTOS = "
          + Element.getIdSecuencialElementos()
          + " CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "
          + "AND COD_ESTADO_ACTIVO || COD_ESTADO_BORRADO || COD_ESTADO_DISPONIBLE"
          + " IN ('"
          + states_verify
          + "', '"
          + states_deactivate
          + "')";
      lstElements = CenbdeElementos.search(header.getConn(), where, null);

      if (lstElements != null) {

        // A raise always checks the module interfaces, passing the special location. Any module
        // returned blocks the whole operation before a single element is changed.
        if (CenBdiInterfasesHelper
          .interfasesListBDI(
            header,
            lstElements,
            COD_ACTION_CHECK_RAISE,
            special_location,
            modules,
            bundle)
          .size()
          != 0) {
          String msg = CenBdiInterfasesHelper.getModulesMsg(modules);
          Object[] msgs = { msg };
          throw new com.cydenex.ocen.util.CenBusinessRuleException(
            100,
            CEN_ERR_INTERF_NOT_ALLOW,
            ((CenBdiResourceBundle) bundle)
              .getString(CEN_ERR_INTERF_NOT_ALLOW, msgs));
        }

        // The Enumeration only decides when to stop. The element is read by index i, so i and
        // e.nextElement() must both advance once at the end of each pass.
        for (java.util.Enumeration e = lstElements.elements();
          e.hasMoreElements();
          ) {

          /*
          this methos made a change in the element and his inventory if exist
           1_ validate
           2_ change
           3_ history
          */

          element = (CenbdeElementos) lstElements.elementAt(i);
          //Element Validate Type and Error messsage CEN_ERR_CAU_NON_DEL.
          if (!validateType(header, element, bundle)) {
            // This and the other code-100 errors thrown inside this try are caught by the final
            // catch (Exception) and rethrown with code -1, keeping only their message. The
            // interface error above is handled the same way.
            throw new isf.servlets.BusinessRuleException(
              ((CenBdiResourceBundle) bundle).getString(CEN_ERR_CAU_NON_DEL),
              100);
            //Element Validate that has an inventary to deallocate
          } else if (element.isNullIdSecuencialInventario()) {
            throw new isf.servlets.BusinessRuleException(
              ((CenBdiResourceBundle) bundle).getString(CEN_ERR_CAU_NOT_INV),
              100);
          }
          //Verify that the element was active
          if (validateChange(element, Verify_States_Funtional)) {
            changeStates(
              header,
              element,
              null,
              States_Funtional,
              bundle);
            change = true;

            inventory =
              CenbdeInventario.read(
                header.getConn(),
                element.getIdSecuencialInventario());

            changeStates(
              header,
              null,
              inventory,
              States_Inventory,
              bundle);

            //Verify that the element was deactive
          } else if (validateChange(element, Verify_Funtional_Deactivate)) {
            throw new isf.servlets.BusinessRuleException(
              ((CenBdiResourceBundle) bundle).getString(CEN_ERR_CAU_DEA),
              100);
          }
          if (change) {

            //Change the History of the inventory and get the history of the element generated
            //to used on the table CenbdeHistoricoLevantamiento
            id_historic_elem =
              updateHistoryElement(
                header,
                loginUser,
                States_Funtional.getCodEstado(),
                inventory.getCodInventario(),
                reason,
                comment,
                element,
                bundle);

            //check the father of the element
            //Verify if the element has father otherwise, make the cod_inventory to -1
            String whereFather =
              "ID_SECUENCIAL_EMPRESA = "
                + element.getIdSecuencialEmpresa()
                + " AND COD_FUNCIONAL = '"
                + escapeLiteral(element.getCodFuncionalPadre())
                + "'";
            // The parent is matched by functional code within the same company, and only the first
            // row found is used.
            java.util.Vector lstFather =
              CenbdeElementos.search(header.getConn(), whereFather, null);
            if (!lstFather.isEmpty()) {
              CenbdeElementos Elem = (CenbdeElementos) lstFather.elementAt(0);
              CenbdeInventario Inv_father =
                CenbdeInventario.read(
                  header.getConn(),
                  Elem.getIdSecuencialInventario());
              // If the parent has no readable inventory, the father values passed in or set for an
              // earlier element are kept.
              if (Inv_father != null) {
                cod_inventory_father = Inv_father.getCodInventario();
                id_sequential_father = Inv_father.getIdSecuencialInventario();
              }
            } else if (Element.getCodFuncionalPadre().equals("-1")) {
              cod_inventory_father = "-1";
              id_sequential_father = -1;
            }

            updateHistoryRaising(
              header,
              States_Inventory.getCodEstado(),
              cod_inventory_father,
              id_sequential_father,
              special_location,
              inventory,
              id_historic_elem,
              date,
              bundle);
          }
          i = i + 1;

          e.nextElement();
        };
        //Unlink the inventories from the raised elements
        for (int x = 0; x < lstElements.size(); x += 1) {
          CenbdeElementos ele = (CenbdeElementos) lstElements.elementAt(x);
          ele.setNullIdSecuencialInventario();
          ele.update(header.getConn());
        };
      }
    } catch (SQLException e) {
      Object[] errores = { e.toString()};
      throw new isf.servlets.BusinessRuleException(
        ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE, errores),
        -100);
    } catch (Exception e) {
      throw new isf.servlets.BusinessRuleException(e.getMessage(), -1);
    }

  }

  /*
     In:
     -Object con the header of the request.
     -The element to validate.
  
     Description:
     This method validate if a element can be deallocated.
  
     Operation:
     - Get the type of the element and check if it can be raised.
  
     Out:
     -True
     -False
     
     -Genera error:
     BusinessRuleException: A problem occurs reading the type of the element.
     */
  public static boolean validateType(
    CenRqHeaderData header,
    CenbdeElementos Element,
    ResourceBundle bundle)
    throws
      isf.servlets.BusinessRuleException {
    boolean validate = false;
    try {
      CenbdeTipoElemento type_element =
        CenbdeTipoElemento.read(header.getConn(), Element.getCodTipoElemento());
      // The Levantable flag of the element type alone decides whether the element may be raised.
      if (type_element.getLevantable()) {
        validate = true;
      } else {
        validate = false;
      }
      return validate;
    } catch (SQLException e) {
      Object[] errores = { e.toString()};
      throw new isf.servlets.BusinessRuleException(
        ((CenBdiResourceBundle) bundle).getString(CEN_ERR_DATABASE, errores),
        -100);
    } catch (Exception e) {
      throw new isf.servlets.BusinessRuleException(e.getMessage(), -1);
    }

  }

}
