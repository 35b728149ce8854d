/*
 * Declares a request tree with one UserConfigData block, read as instance 0, and a list of
 * IniConfigData entries, read by count and index. UserConfigData holds User_Id, Optimist_Lock,
 * Modulo_Ini, Nivel_Expandido and Ordenacion_Arbol. Each IniConfigData holds User_Id, a module,
 * Optimist_Lock, an initial element and its type. Constructors append definitions and keep the
 * returned offset, and getters add fixed positions to it.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiModifyConfigUsuRequest extends Request, IValidable {

	UserConfigData getUserConfigData()	throws InvalidRequest;
	int getIniConfigDataCount()	throws InvalidRequest;
	IniConfigData getIniConfigData(int n)	throws InvalidRequest;

	public class __CenBdiModifyConfigUsu__ extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected __CenBdiModifyConfigUsu__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Array order fixes the offsets: UserConfigData at +0 and IniConfigData at +1, as the
			// getters below expect. Swapping the two would mismatch the casts.
			ExchangeStructure[] complexDefinitions = {new UserConfigData(), new IniConfigData()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiModifyConfigUsu__() {
			this("CenBdiModifyConfigUsu",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public UserConfigData getUserConfigData()	throws InvalidRequest {
			// Only the first instance is read. UserConfigData is built with false as its third
			// constructor argument, unlike IniConfigData, which is read by count and index.
			return ((UserConfigData)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));
		}

		public int getIniConfigDataCount()	throws InvalidRequest {
			return 	readFinalStructureForRead(nInitialComplexDefinition+1).readInstanceCount();
		}

		public IniConfigData getIniConfigData(int n)	throws InvalidRequest {
			return ((IniConfigData)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(n));
		}
	}

	public class UserConfigData extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected UserConfigData(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// This local array goes to appendSimpleDefinitions, and the getters index the
			// inherited simpleDefinitions field through the returned offset. Optimist_Lock sits at
			// position 1 here, so getOptimistLock reads +1.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("User_Id","Contiene el ID del usuario de la configuracion.",true),
				new ExchangeVariable_Long("Optimist_Lock","Contiene un numero de control de acturalizacion.",true),
				new ExchangeVariable_String("Modulo_Ini","Contiene el modulo inicial del menu principal.",true),
				new ExchangeVariable_Long("Nivel_Expandido","Contiene el nivel de expansi\u00f3n inicial del menu principal.",true),
				new ExchangeVariable_Long("Ordenacion_Arbol","Contiene el numero del campo de la ordenaci\u00f3n del \u00e1rbol.",true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public UserConfigData() {
			this("UserConfigData",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public long getUserId()	throws InvalidRequest {
			// The long getters unbox, so a null value would raise NullPointerException. The String
			// getters return the object and let null through.
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], true)).longValue();
		}

		public long getOptimistLock()	throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], true)).longValue();
		}

		public String getModuloIni()	throws InvalidRequest {
			return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false));
		}

		public long getNivelExpandido()	throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], true)).longValue();
		}

		public long getOrdenacionArbol()	throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], true)).longValue();
		}
	}

	public class IniConfigData extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected IniConfigData(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The field order differs from UserConfigData: Optimist_Lock is third here, so
			// getOptimistLock reads +2, not +1. Copying getters between the two classes must
			// respect this.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("User_Id","Contiene el ID del usuario de la configuracion.",true),
				new ExchangeVariable_String("Modulo_Bdi_Ini","Contiene el modulo al que se va ha aplicar el 'Elemento_Bdi_Ini' inicial",true),
				new ExchangeVariable_Long("Optimist_Lock","Contiene un numero de control de acturalizacion.",true),
				new ExchangeVariable_String("Elemento_Bdi_Ini","Contiene el elemento de la BDI inicial.",true),
				new ExchangeVariable_String("Tipo_Elemento_Bdi_Ini","Contiene el campo FLAG_EMPRESA de la BD",true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public IniConfigData() {
			// The third argument is true, as for every child in these files that a parent reads by
			// count and index.
			this("IniConfigData",false,true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public long getUserId()	throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], true)).longValue();
		}

		public String getModuloBdiIni()	throws InvalidRequest {
			return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false));
		}

		public long getOptimistLock()	throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], true)).longValue();
		}

		public String getElementoBdiIni()	throws InvalidRequest {
			return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false));
		}

		public String getTipoElementoBdiIni()	throws InvalidRequest {
			return ((String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false));
		}
	}
}
