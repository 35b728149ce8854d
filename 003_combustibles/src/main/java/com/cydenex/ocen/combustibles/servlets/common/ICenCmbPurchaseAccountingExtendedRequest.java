package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/** Petición al servlet */
public interface ICenCmbPurchaseAccountingExtendedRequest extends Request, IValidable{
	/** Código de la central */
	public Long getCodCentral() throws InvalidRequest;
	/** Código de la central */
	public void setCodCentral(Long codCentral) throws InvalidResult;
	/** Tipo de combustible (Opcional) */
	public Long getType() throws InvalidRequest;
	/** Tipo de combustible (Opcional) */
	public void setType(Long type) throws InvalidResult;
	/** Subtipo de combustible */
	public Long getSubType() throws InvalidRequest;
	/** Subtipo de combustible */
	public void setSubType(Long subType) throws InvalidResult;
	/** Combustible */
	public Long getFuel() throws InvalidRequest;
	/** Combustible */
	public void setFuel(Long fuel) throws InvalidResult;
	/** Fecha de la búsqueda */
	public Date getDate() throws InvalidRequest;
	/** Fecha de la búsqueda */
	public void setDate(Date date) throws InvalidResult;
	/** id company */
	public Long getCompany() throws InvalidRequest;
	/** id company */
	public void setCompany(Long company) throws InvalidResult;
	/** Indica si se debe actualizar la valoración */
	public Long getRefresh() throws InvalidRequest;
	/** Indica si se debe actualizar la valoración */
	public void setRefresh(Long refresh) throws InvalidResult;
	/** Devuelve el resultado */
	public Result toResult() throws InvalidResult;
	
/** Fichero */
public static class __CenCmbPurchaseAccounting__ extends ExchangeStructure{
	/** Primera posición de los atributos del array */
	private int nInitialSimpleDefinition;
	/** Constructor con atributos */
	protected __CenCmbPurchaseAccounting__(String strName, boolean bRepeatable, boolean bMandatory){
		// Arguments reach super as name, mandatory, repeatable, the reverse of this constructor's
		// last two parameters.
		super(strName, bMandatory, bRepeatable);
		// Accessor offsets 0 to 6 follow this order: codCentral, type, subType, fuel, date,
		// company, refresh. The fields built with a third argument true are type, date, company
		// and refresh.
		ExchangeVariable[] simpleDefinitions = {
			new ExchangeVariable_Long("codCentral", "Código de la central"),
			new ExchangeVariable_Long("type", "Tipo Combustible", true),
			new ExchangeVariable_Long("subType", "SubTipo Combustible"),
			new ExchangeVariable_Long("fuel", "Combustible"),
			new ExchangeVariable_Date("date", "Fecha de la búsqueda", true),
			new ExchangeVariable_Long("company", "id company", true),
			new ExchangeVariable_Long("refresh", "Indica si se debe actualizar la valoración", true)
			};
		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		} // constructor de la clase
	/** Constructor */
	public __CenCmbPurchaseAccounting__(){
		// Same root name as the result structure of the same class name in
		// ICenCmbPurchaseAccountingResult.
		this("CenCmbPurchaseAccounting", false, false);
		writeArranger(new StructureArrangerNudeImpl(this));
		} // constructor __CenCmbPurchaseAccounting__()
	/** Código de la central */
	public Long getCodCentral() throws InvalidRequest{
		// Every getter here passes false and returns the boxed value, including the fields not
		// documented as optional. No getter unboxes, so none can fail on an absent value through
		// unboxing.
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		} // getCodCentral()
	/** Código de la central */
	public void setCodCentral(Long codCentral) throws InvalidResult{
		// Each setter writes the value and then calls updateSimpleStructure on the same
		// definition. Keep the pair together, in this order, and with identical offsets.
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], codCentral);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		} // setCodCentral(Long codCentral)
	/** Tipo de combustible (Opcional) */
	public Long getType() throws InvalidRequest{
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		} // getType()
	/** Tipo de combustible (Opcional) */
	public void setType(Long type) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], type);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		} // setType(Long type)
	/** Subtipo de combustible */
	public Long getSubType() throws InvalidRequest{
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		} // getSubType()
	/** Subtipo de combustible */
	public void setSubType(Long subType) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], subType);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		} // setSubType(Long subType)
	/** Combustible */
	public Long getFuel() throws InvalidRequest{
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		} // getFuel()
	/** Combustible */
	public void setFuel(Long fuel) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], fuel);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		} // setFuel(Long fuel)
	/** Fecha de la búsqueda */
	public Date getDate() throws InvalidRequest{
		return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		} // getDate()
	/** Fecha de la búsqueda */
	public void setDate(Date date) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], date);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		} // setDate(Date date)
	/** id company */
	public Long getCompany() throws InvalidRequest{
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		} // getCompany()
	/** id company */
	public void setCompany(Long company) throws InvalidResult{
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], company);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		} // setCompany(Long company)
	/** Indica si se debe actualizar la valoración */
	public Long getRefresh() throws InvalidRequest{
		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		} // getRefresh()
	/** Indica si se debe actualizar la valoración */
	public void setRefresh(Long refresh) throws InvalidResult{
		// refresh is carried as a Long like the other codes, not as an int flag as in the office
		// control request.
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], refresh);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
		} // setRefresh(Long refresh)
	} // clase __CenCmbPurchaseAccounting__
	
} // interface ICenCmbPurchaseAccountingExtendedRequest
