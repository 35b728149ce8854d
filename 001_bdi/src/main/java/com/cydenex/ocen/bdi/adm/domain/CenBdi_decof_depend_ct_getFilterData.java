package com.cydenex.ocen.bdi.adm.domain;

import com.cydenex.ocen.bdi.adm.helper.CenBdi_decof_depend_ct_helper;
import com.cydenex.ocen.bdi.adm.servlets.CenBdiCaracTDependGetFilterDataINRequestDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.CenBdiCaracTDependGetFilterDataOUTResultDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiCaracTDependGetFilterDataINRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiCaracTDependGetFilterDataOUTResult;
import com.cydenex.ocen.bdi.persistence.CenbdeFiltroCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoResto;
import com.cydenex.ocen.bdi.persistence.CenbdtTablaDecodCtDef;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenOpeResourceBundle;
import com.cydenex.ocen.util.bundle.CenResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Service for getting the data needed by the filtering tool in module cenbdi edition time.<BR>
 * <BR>
 * It returns:<BR>
 * <UL>
 * <LI>The table code and the type of restriction.</LI>
 * <LI>The filter data.</LI>
 * <LI>The column list in the table.</LI>
 * </UL>
 */
public class CenBdi_decof_depend_ct_getFilterData extends CenBdiStandardService {

  //PRIVATE CONSTANTS

  /**
   * Java Resource Bundle String.<BR>
   * Error while operating database.
   */
  private static final String _BUN_ERROR_OPERATING_BBDD        = "ErrorWhileOperatingDatabase";

  /**
   * Obtains the description of the service.
   * @return The description string in a readable form.
   */
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }

  /**
   * Template method. Executes the business logic.
   * @param object The object to get the request and to return the result.
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

    ResourceBundle errorBundle = null;
    //REQUEST CONTENT
    ICenBdiCaracTDependGetFilterDataINRequest.CommonData  commonData        = null;
    String                                                nom_table         = null;
    Long                                                  id_tipo_resto     = null;

    errorBundle = object.getBundle();

    try {

      CenBdiCaracTDependGetFilterDataINRequestDOMImpl REQUEST = (CenBdiCaracTDependGetFilterDataINRequestDOMImpl)object.getRequest();

      //Returned data
      String cod_table                    = null;
      // Slot order is fixed: 0 is the common data, 1 is the filter list and 2 is the column names.
      // getResult reads them back by these indexes, so the three adds below must stay in this
      // order.
      List   vResult                      = new ArrayList(3);

      //Validates the input request.
      REQUEST.validateMandatoryFields();

      commonData = REQUEST.getCommonData();

      nom_table     = commonData.getNomTabla();
      // The request carries the table name. The table code returned in the common data is looked
      // up from that name here.
      cod_table     = CenBdi_decof_depend_ct_helper.getTableCodeByName(object, nom_table);
      id_tipo_resto = commonData.getIdTipoResto();

      //Gets common data
      vResult.add(getCommonData(cod_table, id_tipo_resto));

      //Gets filter data
      vResult.add(getFilterData(object, id_tipo_resto));

      //Gets column names list
      vResult.add(CenBdi_decof_depend_ct_helper.getColumnNames(object, nom_table));

      object.setBusinessObject(vResult);

    }
    catch (InvalidRequest e) {
      // A missing mandatory field is reported under the same key, whether it surfaces as
      // InvalidRequest or as MissingMandatoryFieldException.
      throw new CenBusinessRuleException(-100,
                                         "MissingMandatoryFieldInRequestXML",
                                         ((CenOpeResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"));
    }
    catch (SQLException e) {
      // The SQL error text is passed as the only argument to the bundle message.
      Object[] errores = {e.toString()};
      throw new CenBusinessRuleException(-100,
                                         _BUN_ERROR_OPERATING_BBDD,
                                         ((CenOpeResourceBundle)errorBundle).getString(_BUN_ERROR_OPERATING_BBDD, errores));    }
    catch (MissingMandatoryFieldException e) {
      throw new CenBusinessRuleException(-100,
                                         "MissingMandatoryFieldInRequestXML",
                                         ((CenOpeResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"));
    }
    catch (InvalidValueFormatException e) {
      throw new CenBusinessRuleException(-100,
                                         "InvalidRequestXMLFormat",
                                         ((CenOpeResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"));
    }
    catch (BusinessRuleException e) {
      // The rule's description is used as both the key and the message.
      throw new CenBusinessRuleException(-100, e.getErrorDescription(), e.getErrorDescription());
    }
    catch (GcqsQuerySystemException e) {
      String KEY     = "ErrorWhileExecutingMethod";
      // Integer 0 is the layer number passed to the message format.
      String MESSAGE = String_helper.format(object.getBundleValue("ErrorWhileExecutingMethod"), new Integer(0));
      throw Exception_helper.convertToCenBusinessRuleException(e,
                                                               -100,
                                                               KEY, MESSAGE);
    }
    catch (InvalidResult e) {
    	throw new CenBusinessRuleException(-100,e.getMessage(),e.getLocalizedMessage());		
	}

  }

  /**
   * Gets common data.
   * @param cod_tabla Table code.
   * @param id_tipo_resto Restriciton type.
   * @return The common data of the response message in a CommonData object.
   */
  private ICenBdiCaracTDependGetFilterDataOUTResult.CommonData getCommonData(String cod_tabla, Long id_tipo_resto)
  throws InvalidResult {
    ICenBdiCaracTDependGetFilterDataOUTResult.CommonData retval = new ICenBdiCaracTDependGetFilterDataOUTResult.CommonData();

    //Tabla
    retval.setTableCod(cod_tabla);

    //Tipo restricción
    retval.setIdTipoResto(id_tipo_resto);

    return retval;
  }

  /**
   * Gets the filters data from the database.
   * @param object The object giving access to the connection and the bundle.
   * @param id_tipo_resto Restriction type.
   * @return a List of filters data.
   * @throws CenBusinessRuleException if something goes wrong.
   * @throws SQLException If a database error occurs.
   */
  private List getFilterData(ExecuteObject object, Long id_tipo_resto)
  throws CenBusinessRuleException, SQLException, InvalidResult {
    CenbdtTablaDecodCtDef                     pCenbdtTablaDecodCtDef  = null;
    CenbdeFiltroCaracTipo                     pCenbdeFiltroCaracTipo  = null;
    CenbdeTipoResto                           pCenbdeTipoResto        = null;
    List                                      vCenbdeFiltroCaracTipo  = null;
    String                                    where                   = null;
    ICenBdiCaracTDependGetFilterDataOUTResult.Filters filter          = null;
    List                                      retval                  = new ArrayList(10);

    where = "ID_TIPO_RESTO = " + id_tipo_resto;
    // Loads every filter row bound to the requested restriction type.
    vCenbdeFiltroCaracTipo = CenbdeFiltroCaracTipo.search(object.getConnection(),
                                                          where,
                                                          null);

    // A null search result yields an empty filter list, not an error.
    if (vCenbdeFiltroCaracTipo != null) {
      Iterator it = vCenbdeFiltroCaracTipo.iterator();

      while(it.hasNext()) {
        pCenbdeFiltroCaracTipo = (CenbdeFiltroCaracTipo)it.next();
        pCenbdtTablaDecodCtDef = CenbdtTablaDecodCtDef.read(object.getConnection(),pCenbdeFiltroCaracTipo.getIdDecodCtDef());
        // One filter row without its decoding definition aborts the whole request with the
        // database error message. No partial list is returned.
        if (pCenbdtTablaDecodCtDef == null) {
          Log.getInstance().trace("Filtro no encontrado.");
          Object[] errores = {};
          CenResourceBundle bundle = (CenResourceBundle)object.getBundle();
          throw new CenBusinessRuleException(-100,
                                             _BUN_ERROR_OPERATING_BBDD,
                                             bundle.getString(_BUN_ERROR_OPERATING_BBDD, errores));
        }

        //Obtiene el nombre de la característica del filtro
        pCenbdeTipoResto = CenbdeTipoResto.read(object.getConnection(),pCenbdeFiltroCaracTipo.getIdTipoRestoAsoc());
        filter = new ICenBdiCaracTDependGetFilterDataOUTResult.Filters();
        filter.setFilterName(pCenbdtTablaDecodCtDef.getNomFiltro());
        filter.setIdDecodCtDef(new Long(pCenbdtTablaDecodCtDef.getIdDecodCtDef()));
        filter.setIdTipoRestoAsoc(new Long(pCenbdeFiltroCaracTipo.getIdTipoRestoAsoc()));
        filter.setBObligatorio(pCenbdeFiltroCaracTipo.getBObligatory());
        // A missing associated restriction type only leaves the characteristic description unset.
        // The filter is still returned.
        if (pCenbdeTipoResto != null)
          filter.setDesCaracteristica(pCenbdeTipoResto.getDesCaracteristica());
        retval.add(filter);
      }
    }

    return retval;
  }

  /**
   * Gets the result of the DAO execution.
   * @param object Parameters for execution.
   */
  protected Result getResult(ExecuteObject object)
  throws CenBusinessRuleException {
    ICenBdiCaracTDependGetFilterDataOUTResult     result      = null;
    ICenBdiCaracTDependGetFilterDataOUTResult.Filters filter      = null;
    ICenBdiCaracTDependGetFilterDataOUTResult.Columns column      = null;
    String                                        colName     = null;
    // This is the three-slot list stored by executeBusiness. Index 0 is common data, 1 is filters
    // and 2 is column names.
    List                                          datos       = (ArrayList)object.getBusinessObject();

    try {
      result = new CenBdiCaracTDependGetFilterDataOUTResultDOMImpl();

      //Gets common data
      result.setCommonData((ICenBdiCaracTDependGetFilterDataOUTResult.CommonData)datos.get(0));

      //Gets filter data
      Iterator it = ((ArrayList)datos.get(1)).iterator();
      while(it.hasNext()) {
        filter = (ICenBdiCaracTDependGetFilterDataOUTResult.Filters)it.next();
        result.addFilters(filter);
      }

      //Gets column names
      it = ((ArrayList)datos.get(2)).iterator();
      while(it.hasNext()) {
        // Each column name entry must be a String, or the cast fails.
        colName = (String)it.next();
        column = new ICenBdiCaracTDependGetFilterDataOUTResult.Columns();
        column.setColumnName(colName);
        result.addColumns(column);
      }

      return result;
    }
    catch (InvalidResult e) {
      throw new CenBusinessRuleException(-100,e.getMessage(),e.getLocalizedMessage());		
	}

  }
}
