package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/** Petición al servlet */
public interface ICenCmbOfficeControlTransitDataRequest extends Request, IValidable{
	/** Lista de centrales */
	public List getList() throws InvalidRequest;
	/** 1: Reemplazar datos antiguos por el nuevo, 0: No reemplazar datos (Necesario) */
	public int getReemplazar() throws InvalidRequest;
	/** Fecha cierre (Opcional) */
	public Date getFechaCierre() throws InvalidRequest;
	/** 1: Enviar datos a Office Control, 0: No Enviar (Necesario) */
	public int getEnviar() throws InvalidRequest;
	/** Tipo de ratio (Opcional) */
	public String getTipoRatio() throws InvalidRequest;

/** Fichero */
public static class __CenCmbOfficeControlTransitData__ extends ExchangeStructure{
	/** Primera posición de los atributos del array */
	private int nInitialSimpleDefinition;
	/** Primera posición de las listas del array */
	private int nInitialComplexDefinition;
	/** Constructor con atributos */
	protected __CenCmbOfficeControlTransitData__(String strName, boolean bRepeatable, boolean bMandatory){
		// Arguments reach super as name, mandatory, repeatable, which is the reverse of this
		// constructor's last two parameters. Callers of this(...) must use this constructor's own
		// order.
		super(strName, bMandatory, bRepeatable);
		ExchangeVariable[] simpleDefinitions = {
			new ExchangeVariable_Int("reemplazar", "1: Replace old data with new data 0: No replace data"),
			new ExchangeVariable_Date("fechaCierre", "FECHA_CIERRE", true),
			new ExchangeVariable_Int("enviar", "1: Send data to Office Control 0: No Send data"),
			new ExchangeVariable_String("tipo_ratio", "SCI-85776", true)
			};
		// appendSimpleDefinitions returns the position of the first field it adds. The getters add
		// 0 to 3 to that position, so reordering the array above breaks every getter.
		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		ExchangeStructure[] complexDefinitions = {
			new ICenCmbOfficeControlTransitDataRequest.List()
			};
		// List is the only complex definition, so getList reads it at offset 0.
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} // constructor de la clase
	/** Constructor */
	public __CenCmbOfficeControlTransitData__(){
		this("CenCmbOfficeControlTransitData", false, false);
		writeArranger(new StructureArrangerNudeImpl(this));
		} // constructor __CenCmbOfficeControlTransitData__()
	/** Devuelve la lista de centrales. */
	public List getList() throws InvalidRequest{
		// Only instance 0 of the list structure is returned. Any further instances are not reached
		// through this getter.
		return (List)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		} // getList()
	/** 1: Reemplazar datos antiguos por el nuevo, 0: No reemplazar datos (Necesario) */
	public int getReemplazar() throws InvalidRequest{
		// The flag true is passed only for reemplazar and enviar, the fields documented as
		// required. The cast value is unboxed with intValue, so a null here would throw
		// NullPointerException rather than InvalidRequest.
		return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).intValue();
		} // getReemplazar()
	/** Fecha cierre (Opcional) */
	public Date getFechaCierre() throws InvalidRequest{
		return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		} // getFechaCierre()
	/** 1: Enviar datos a Office Control, 0: No Enviar (Necesario) */
	public int getEnviar() throws InvalidRequest{
		return ((Integer)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true)).intValue();
		} // getEnviar()
	/** Tipo de ratio (Opcional) */
	public String getTipoRatio() throws InvalidRequest{
		return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		} // getTipoRatio()
	} // clase __CenCmbOfficeControlTransitData__

	
/** Lista */
public static class List extends ExchangeStructure{
	/** Primera posición de las listas del array */
	private int nInitialComplexDefinition;
	/** Constructor con atributos */
	protected List(String strName, boolean bRepeatable, boolean bMandatory){
		super(strName, bMandatory, bRepeatable);
		ExchangeStructure[] complexDefinitions = {
			new ICenCmbOfficeControlTransitDataRequest.List.Central()
			};
		nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		} // constructor de la clase
	/** Constructor */
	public List(){
		this("list", false, false);
		writeArranger(new StructureArrangerNudeImpl(this));
		} // constructor List()
	/**
	 * Number of Central entries read. Indexes for getCentral are meant to run from 0 to this count
	 * minus one.
	 */
	public int getCentralCount() throws InvalidRequest{
		return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		} // getCentralCount()
	public ICenCmbOfficeControlTransitDataRequest.List.Central getCentral(int nIndex) throws InvalidRequest{
		return (ICenCmbOfficeControlTransitDataRequest.List.Central)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		} // getCentral(int nIndex)
	/** Central */
	public static class Central extends ExchangeStructure{
		/** Primera posición de los atributos del array */
		private int nInitialSimpleDefinition;
		/** Constructor con atributos */
		protected Central(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("codCentral", "COD_CENTRAL")
				};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			} // constructor de la clase
		/** Constructor */
		public Central(){
			// Passes bRepeatable false and bMandatory true. They reach super in swapped positions,
			// as in the protected constructor.
			this("central", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
			} // constructor Central()
		public Long getCodCentral() throws InvalidRequest{
			// Read with the flag false and returned boxed, with no unboxing.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			} // getCodCentral()
		} // clase Central
	} // clase List
	
} // interface ICenCmbOfficeControlTransitDataRequest
