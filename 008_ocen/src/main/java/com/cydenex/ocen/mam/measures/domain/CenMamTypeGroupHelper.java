package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.measures.persistence.CenmamFeatureProperty;
import com.cydenex.ocen.mam.measures.persistence.CenmamTypeGroupMeasure;
import com.cydenex.ocen.mam.measures.persistence.CenmamValuesProperty;
import com.cydenex.ocen.mam.measures.persistence.CenmamValuesType;
import com.cydenex.ocen.mam.measures.servlets.ICenMamTypeGroupUpdateRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.SQLException;

/**
 * <p>Clase con métodos de utilidad comunes para tratar los objetos del paquete
 * d.s.mam.measures.persistence desde todas las funcionalidades que lo utilicen.</p>
 *
 */

public final class CenMamTypeGroupHelper {

	private static final String _CLASS_NAME = "CenMamTypeGroupHelper";

	/**
	 * Private so the class is never instantiated; all members are static.
	 */
	private CenMamTypeGroupHelper(){
		
	}
	/**
	 * Convierte la informaci&oacute;n recibida en el nodo hijo deXML en el objeto definido como asignaci&oacute;n de tipos de grupo a convertir.
	 *
	 * @param detailXML Informaci&oacute;n XML recibida
	 * @param object ExecuteObject necesario para obtener datos de usuario
	 * @param cenmamTypeGroupMeasure Objeto de persistencia donde almacenar la informaci&oacute;n
	 * @throws SQLException Excepci&oacute;n SQL
	 * @throws CenBusinessRuleException Excepci&oacute;n generada por regla de negocio que falle
	 * @throws InvalidRequest Excepci&oacute;n en caso de que el nodo XML no exista
	 *
	 */
	public static void setDataTypeGroupMea( ICenMamTypeGroupUpdateRequest.Global.Detail detailXML,
											ExecuteObject object,
											CenmamTypeGroupMeasure cenmamTypeGroupMeasure)
											throws SQLException,
											CenBusinessRuleException,
											InvalidRequest{

		cenmamTypeGroupMeasure.setIdNodeVirtual(detailXML.getIdNodeVirtual());
		cenmamTypeGroupMeasure.setDescription(detailXML.getDescription());
		cenmamTypeGroupMeasure.setIdClassGroup(detailXML.getIdClassGroup());

		// Optional nodes are explicitly set to null when absent. On an update, leaving the node
		// out clears the stored value instead of keeping the old one.
		if(detailXML.existsComment())
			cenmamTypeGroupMeasure.setDesComment(detailXML.getComment());
		else
			cenmamTypeGroupMeasure.setNullDesComment();


		cenmamTypeGroupMeasure.setIdTypeSourceProperty(detailXML.getIdTypeSourceProperty());
		cenmamTypeGroupMeasure.setIdSourceProperty(detailXML.getIdSourceProperty());
		cenmamTypeGroupMeasure.setIdTypeSourceType(detailXML.getIdTypeSourceType());
		cenmamTypeGroupMeasure.setIdSourceType(detailXML.getIdSourceType());

		if(detailXML.existsDescriptionType())
			cenmamTypeGroupMeasure.setDescriptionType(detailXML.getDescriptionType());
		else
			cenmamTypeGroupMeasure.setNullDescriptionType();


		if(detailXML.existsDescriptionProp())
			cenmamTypeGroupMeasure.setDescriptionProp(detailXML.getDescriptionProp());
		else
			cenmamTypeGroupMeasure.setNullDescriptionProp();

		cenmamTypeGroupMeasure.setConvFuelOfficial(detailXML.getConvFuelOfficial());
		// Only a value of exactly 1 becomes true; 0, -1, 2 and every other number give false. If
		// the getter returns null, longValue throws a NullPointerException.
		cenmamTypeGroupMeasure.setConvFuelLab(detailXML.getConvLabFuelOfficial().longValue()==1);


		// The update program recorded in the audit columns is the class-name constant, so renaming
		// it changes what gets stored.
		cenmamTypeGroupMeasure.setUpdateProgram(_CLASS_NAME);
		String user = "";
		// The requesting user's id is stored as text in the audit column for every row this helper
		// fills.
		user = String.valueOf(object.getRequest().getUser().getId());
		cenmamTypeGroupMeasure.setUpdateUser(user);

		// Logs the id already on the object. For inserts it is the id newId assigned before this
		// call.
		Log.getInstance().trace("Se inserta agrupacion con id_type_group_mea = "+cenmamTypeGroupMeasure.getIdTypeGroupMea());
	}

	//-PROPIEDAD-------------------------------------------------------------------------------------
	/**
	 * Convierte la informaci&oacute;n recibida en el nodo hijo deXML en el objeto definido como propiedad asociada a la agrupaci&oacute;n de tipos.
	 *
	 * @param idTypeGroupMea Identificador de la agrupaci&oacute;n de tipos del valor
	 * @param dataXML Informaci&oacute;n XML recibida
	 * @param object ExecuteObject necesario para obtener datos de usuario
	 * @param cenmamValuesProperty Objeto de persistencia donde almacenar la informaci&oacute;n
	 * @throws SQLException Excepci&oacute;n SQL
	 * @throws CenBusinessRuleException Excepci&oacute;n generada por regla de negocio que falle
	 * @throws InvalidRequest Excepci&oacute;n en caso de que el nodo XML no exista
	 *
	 */
	public static void setDataValueProperty(long idTypeGroupMea,
											ICenMamTypeGroupUpdateRequest.Global.ListProperties.DataProperty dataXML,
											ExecuteObject object,
											CenmamValuesProperty cenmamValuesProperty)
											throws SQLException,
											CenBusinessRuleException,
											InvalidRequest{

		// The parent group id comes from the caller, not from the request node, so every property
		// is attached to the group just saved.
		cenmamValuesProperty.setIdTypeGroupMea(idTypeGroupMea);
		// Active is true only for 1, and the same applies to isTotal in types.
		cenmamValuesProperty.setActive(dataXML.getActive().longValue()==1);
		cenmamValuesProperty.setOrderShow(dataXML.getOrderShow());
		cenmamValuesProperty.setOrderCalc(dataXML.getOrderCalc());
		if(dataXML.existsIdFormTotalPer())
			cenmamValuesProperty.setIdFormTotalPer(dataXML.getIdFormTotalPer());
		else
			cenmamValuesProperty.setNullIdFormTotalPer();

		if(dataXML.existsIdFormTotalType())
			cenmamValuesProperty.setIdFormTotalType(dataXML.getIdFormTotalType());
		else
			cenmamValuesProperty.setNullIdFormTotalType();

		if(dataXML.existsIdFormTotal())
			cenmamValuesProperty.setIdFormTotal(dataXML.getIdFormTotal());
		else
			cenmamValuesProperty.setNullIdFormTotal();


		cenmamValuesProperty.setCodProperty(dataXML.getCodProperty());

		cenmamValuesProperty.setUpdateProgram(_CLASS_NAME);
		String user = "";
		user = String.valueOf(object.getRequest().getUser().getId());
		cenmamValuesProperty.setUpdateUser(user);

		Log.getInstance().trace("Se inserta propiedad con id_value_property = "+cenmamValuesProperty.getIdValueProperty());
	}

	//-TIPO------------------------------------------------------------------------------------------
	/**
	 * Convierte la informaci&oacute;n recibida en el nodo hijo deXML en el objeto definido como tipo asociado a la agrupaci&oacute;n de tipos.
	 *
	 * @param idTypeGroupMea Identificador de la agrupaci&oacute;n de tipos del valor
	 * @param dataXML Informaci&oacute;n XML recibida
	 * @param object ExecuteObject necesario para obtener datos de usuario
	 * @param cenmamValuesType Objeto de persistencia donde almacenar la informaci&oacute;n
	 * @throws SQLException Excepci&oacute;n SQL
	 * @throws CenBusinessRuleException Excepci&oacute;n generada por regla de negocio que falle
	 * @throws InvalidRequest Excepci&oacute;n en caso de que el nodo XML no exista
	 *
	 */
	public static void setDataValueType(long idTypeGroupMea,
										ICenMamTypeGroupUpdateRequest.Global.ListTypes.DataType dataXML,
										ExecuteObject object,
										CenmamValuesType cenmamValuesType)
										throws SQLException,
										CenBusinessRuleException,
										InvalidRequest{

		cenmamValuesType.setIdTypeGroupMea(idTypeGroupMea);
		cenmamValuesType.setActive(dataXML.getActive().longValue()==1);
		cenmamValuesType.setOrderShow(dataXML.getOrderShow());
		cenmamValuesType.setCodType(dataXML.getCodType());
		// Any value other than 1 stores false; a null value throws as in the flags above.
		cenmamValuesType.setIsTotal(dataXML.getIsTotal().longValue()==1);

		if(dataXML.existsDesTotal())
			cenmamValuesType.setDesTotal(dataXML.getDesTotal());
		else
			cenmamValuesType.setNullDesTotal();

		cenmamValuesType.setUpdateProgram(_CLASS_NAME);
		String user = "";
		user = String.valueOf(object.getRequest().getUser().getId());
		cenmamValuesType.setUpdateUser(user);

		Log.getInstance().trace("Se inserta tipo con id_value_type = "+cenmamValuesType.getIdValueType());
	}

	//-CARACTERISTICA--------------------------------------------------------------------------------
	/**
	 * Convierte la informaci&oacute;n recibida en el nodo hijo deXML en el objeto definido como caracter&iacute;stica asociada a la propiedad.
	 *
	 * @param idValueProperty Identificador de la propiedad asociada a la caracter&iacute;stica
	 * @param dataXML Informaci&oacute;n XML recibida
	 * @param object ExecuteObject necesario para obtener datos de usuario
	 * @param cenmamFeatureProperty Objeto de persistencia donde almacenar la informaci&oacute;n
	 * @throws SQLException Excepci&oacute;n SQL
	 * @throws CenBusinessRuleException Excepci&oacute;n generada por regla de negocio que falle
	 * @throws InvalidRequest Excepci&oacute;n en caso de que el nodo XML no exista
	 *
	 */
	public static void setDataFeatureProp(long idValueProperty,
										ICenMamTypeGroupUpdateRequest.Global.ListProperties.DataProperty.ListCaract.DataCaract dataXML,
										ExecuteObject object,
										CenmamFeatureProperty cenmamFeatureProperty)
										throws SQLException,
										CenBusinessRuleException,
										InvalidRequest{

		// The parent property id always comes from the argument, including on update, so it
		// overrides whatever the stored row held.
		cenmamFeatureProperty.setIdValueProperty(idValueProperty);

		if(dataXML.existsValueParam())
			cenmamFeatureProperty.setValueParam(dataXML.getValueParam());
		else
			cenmamFeatureProperty.setNullValueParam();

		cenmamFeatureProperty.setIdTypeFeature(dataXML.getIdTypeFeature());
		cenmamFeatureProperty.setUpdateProgram(_CLASS_NAME);
		String user = "";
		user = String.valueOf(object.getRequest().getUser().getId());
		cenmamFeatureProperty.setUpdateUser(user);

		// A missing node and a node whose text is empty are treated alike: both store null.
		if ((dataXML.getNodo() != null) && (!dataXML.getNodo().toString().equals("")))
			cenmamFeatureProperty.setNode(dataXML.getNodo());
		else
			cenmamFeatureProperty.setNullNode();

		Log.getInstance().trace("Se inserta caracteristica con id_feature_property = "+cenmamFeatureProperty.getIdFeatureProperty());
	}
}
