package com.cydenex.ocen.bdi.adm.domain;

import com.cydenex.ocen.bdi.adm.helper.CenBdiDecofDependCtHelper;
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
 * Encapsulates the business logic of the service for ICenBdiCaracTDependGetFilterData.
 */
public class CenBdiDecofDependCtGetFilterData extends CenBdiStandardService {

	/** 
	 * Resource Bundle key for database errors.
	 */
	private static final String _BUN_ERROR_OPERATING_BBDD  = "ErrorWhileOperatingDatabase";

	/**
	 * Constructor.
	 */
	public CenBdiDecofDependCtGetFilterData() {
		super();
	}

	/**
	 * Returns a String that represents the value of this object.
	 * @return a string representation of the receiver
	 */
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Encapsulates the business logic.
	 * 
	 * @param object in execute object.
	 * @throws CenBusinessRuleException when a business control goes wrong.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

		ResourceBundle errorBundle  = null;
		ICenBdiCaracTDependGetFilterDataINRequest.CommonData commonData = null;
		
		errorBundle = object.getBundle();

		try {
			CenBdiCaracTDependGetFilterDataINRequestDOMImpl REQUEST = (CenBdiCaracTDependGetFilterDataINRequestDOMImpl) object.getRequest();
			
			String         cod_table    = null;
			String         nom_table    = null;
			Long           id_tipo_resto = null;
			List           vResult      = new ArrayList(3);

			REQUEST.validateMandatoryFields();
			
			commonData = REQUEST.getCommonData();
			
			nom_table = commonData.getNomTabla();

			// Obtiene los datos necesarios para la construccion de la salida
			cod_table = CenBdiDecofDependCtHelper.getTableCodeByName(object, nom_table);

			id_tipo_resto = commonData.getIdTipoResto();

			vResult.add(getCommonData(cod_table, id_tipo_resto));
			
			vResult.add(getFilterData(object, id_tipo_resto));
			
			vResult.add(CenBdiDecofDependCtHelper.getColumnNames(object, nom_table));
			
			object.setBusinessObject(vResult);

		}catch(InvalidRequest e){
			throw new CenBusinessRuleException(-100,"MissingMandatoryFieldInRequestXML",((CenOpeResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"));
		}catch(SQLException e){
			Object[] errores = { e.toString() } ;
			throw new CenBusinessRuleException(-100,_BUN_ERROR_OPERATING_BBDD,((CenOpeResourceBundle)errorBundle).getString(_BUN_ERROR_OPERATING_BBDD, errores));
		}
		catch(MissingMandatoryFieldException mmfe){
		
			throw new CenBusinessRuleException(-100,"MissingMandatoryFieldInRequestXML",((CenOpeResourceBundle)errorBundle).getString("MissingMandatoryFieldInRequestXML"));
		}catch(InvalidValueFormatException ivf){
			throw new CenBusinessRuleException(-100,"InvalidRequestXMLFormat",((CenOpeResourceBundle)errorBundle).getString("InvalidRequestXMLFormat"));
		}catch(BusinessRuleException bre){
			throw new CenBusinessRuleException(-100,bre.getErrorDescription(),bre.getErrorDescription());
		}catch(GcqsQuerySystemException e){
			final String KEY = "ErrorWhileExecutingMethod";
					
			final String MESSAGE = String_helper.format(object.getBundleValue(KEY),0);
					
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,KEY,MESSAGE);
		}catch(InvalidResult e){
			throw new CenBusinessRuleException(-100, e.getMessage(), e.getLocalizedMessage());
		}

	}

	/**
	 * Obtiene los datos de tabla y tipo de resto a aadir a la salida.
	 * 
	 * @param cod_tabla    with the table code.
	 * @param id_tipo_resto with the resto type identifier.
	 * @return CommonData with the table code and resto type.
	 * @throws InvalidResult
	 */
	private ICenBdiCaracTDependGetFilterDataOUTResult.CommonData 
		getCommonData(String cod_tabla, Long id_tipo_resto) throws InvalidResult
	{
		ICenBdiCaracTDependGetFilterDataOUTResult.CommonData retval = new ICenBdiCaracTDependGetFilterDataOUTResult.CommonData();

		retval.setTableCod(cod_tabla);
		retval.setIdTipoResto(id_tipo_resto);

		return retval;
	}

	/**
	 * Obtiene los filtros del tipo de resto a aadir a la salida.
	 * 
	 * @param object with the executing objecto receiving the request and app data.
	 * @param id_tipo_resto with the resto type identifier.
	 * @return List with the FilterData elements.
	 * 
	 * @throws CenBusinessRuleException containing the error returned by a business operation.
	 * @throws SQLException in case that an error occurs accessing the DB.
	 */
	private List getFilterData(ExecuteObject object, 
					Long id_tipo_resto)
					throws CenBusinessRuleException, SQLException,
						   InvalidResult
	{
		CenbdtTablaDecodCtDef     pCenbdtTablaDecodCtDef = null;
		CenbdeFiltroCaracTipo      pCenbdeFiltroCaracTipo = null;
		CenbdeTipoResto           pCenbdeTipoResto = null;
		List                       vCenbdeFiltroCaracTipo = null;
		String                     where = null;
		ICenBdiCaracTDependGetFilterDataOUTResult.Filters filter = null;
		List 					   retval = new ArrayList(10);
		
		where = "ID_TIPO_RESTO = " + id_tipo_resto;
		vCenbdeFiltroCaracTipo = CenbdeFiltroCaracTipo.search(object.getConnection(), where, null);
		if (vCenbdeFiltroCaracTipo != null) {
			java.util.Iterator it = vCenbdeFiltroCaracTipo.iterator();

			// Obtencion de filtros
			while(it.hasNext()) {
				pCenbdeFiltroCaracTipo = (CenbdeFiltroCaracTipo)it.next();
				
				pCenbdtTablaDecodCtDef = CenbdtTablaDecodCtDef.read( object.getConnection(), 
										pCenbdeFiltroCaracTipo.getIdDecodCtDef() );
				if (pCenbdtTablaDecodCtDef == null) {
					Log.getInstance().trace("Filtro no encontrado.");

					Object[] errores = new Object[0];
					CenResourceBundle bundle = (CenResourceBundle)object.getBundle();
					throw new CenBusinessRuleException(-100,_BUN_ERROR_OPERATING_BBDD,
							bundle.getString(_BUN_ERROR_OPERATING_BBDD, errores));
				}

				pCenbdeTipoResto = CenbdeTipoResto.read(object.getConnection(), 
							pCenbdeFiltroCaracTipo.getIdTipoRestoAsoc());
							
				filter = new ICenBdiCaracTDependGetFilterDataOUTResult.Filters();
				filter.setFilterName(pCenbdtTablaDecodCtDef.getNomFiltro());
				filter.setIdDecodCtDef(new Long(pCenbdtTablaDecodCtDef.getIdDecodCtDef()));
				filter.setIdTipoRestoAsoc(new Long(pCenbdeFiltroCaracTipo.getIdTipoRestoAsoc()));
				filter.setBObligatorio(pCenbdeFiltroCaracTipo.getBObligatory());
				
				if(pCenbdeTipoResto != null)
					filter.setDesCaracteristica(pCenbdeTipoResto.getDesCaracteristica());
				
				retval.add(filter);

			} // while(it.hasNext())
		}
		
		return retval;
	}

	/**
	 * Constructs the Result of the Service.
	 *
	 * @param object      the object containing the data involved in service processing.
	 * @return Result object containing the result data to be marshalled.
	 * @exception CenBusinessRuleException when a business errors happens.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException 
	{
		ICenBdiCaracTDependGetFilterDataOUTResult result = null;
		ICenBdiCaracTDependGetFilterDataOUTResult.Filters filter = null;
		ICenBdiCaracTDependGetFilterDataOUTResult.Columns column = null;
		String colName = null;
		List datos = (ArrayList) object.getBusinessObject();
		
		try {
			result = new CenBdiCaracTDependGetFilterDataOUTResultDOMImpl();
			
			// Common Data
			result.setCommonData((ICenBdiCaracTDependGetFilterDataOUTResult.CommonData) datos.get(0));
			
			// Filters (si los hay)
			java.util.Iterator it = ((ArrayList)datos.get(1)).iterator();
			while(it.hasNext()) {
				filter = (ICenBdiCaracTDependGetFilterDataOUTResult.Filters)it.next();
				result.addFilters(filter);
			}
			
			// Columns
			java.util.Iterator it2 = ((ArrayList)datos.get(2)).iterator();
			while(it2.hasNext()) {
				colName = (String)it2.next();
				column = new ICenBdiCaracTDependGetFilterDataOUTResult.Columns();
				column.setColumnName(colName);

				result.addColumns(column);
			}
			
			return result;
		}catch(InvalidResult e){
			throw new CenBusinessRuleException(-100, e.getMessage(), e.getLocalizedMessage());
		}
	}
}
