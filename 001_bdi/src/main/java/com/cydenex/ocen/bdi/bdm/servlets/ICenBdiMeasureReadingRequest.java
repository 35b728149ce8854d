/*
 * Describes the input of a measure-reading request as a tree of exchange structures. The root
 * holds two numeric settings and one MEASURE_LIST, and that list holds repeatable MEASURE entries,
 * each with a measure code and two date strings. Each structure's constructor appends its
 * definitions in order and keeps the offset that the append call returns. Every getter reads the
 * slot at that offset plus its position, so the order of definitions and the accessor offsets must
 * be changed together. Each exists method returns false when its getter returns null or throws
 * InvalidRequest.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

//Interfaz que se usa para el parseo de la entrada
public interface ICenBdiMeasureReadingRequest extends Request, IValidable {
	//Accessors
	public MEASURELIST getMEASURELIST() throws InvalidRequest;
	public boolean existsMEASURELIST();
	public Long getModeMTZ() throws InvalidRequest;
	public boolean existsModeMTZ();
	public Long getGetUserDes() throws InvalidRequest;
	public boolean existsGetUserDes();
	
	/**
	 * Root structure of the request, named CenBdiMeasureReading; the public constructor creates it
	 * non-repeatable and non-mandatory.
	 */
	class __CenBdiMeasureReading__ extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		/**
		 * A single static session is shared by every instance on every thread, so writeSession
		 * replaces the value that all instances read. The anonymous subclass only adds an
		 * initialValue that returns a fresh Session.
		 */
		static Session SESSION = (new Session() {
			protected Session initialValue() {return new Session();}
		});
		
		protected __CenBdiMeasureReading__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The array order fixes the offsets the getters use: modeMTZ is at +0 and getUserDes
			// at +1.
			ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("modeMTZ", "Cambiar el modo MTZ por defecto en el entorno: 0, desactivado. 1, conversiones bioxo. 2, conversion por usuario. 3, conversion por medida."), 
								new ExchangeVariable_Long("getUserDes", ", que se replica en USERDES.")};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = {new MEASURELIST()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		/**
		 * Only this public constructor installs the arranger; a structure built through the
		 * protected constructor alone has none.
		 */
		public __CenBdiMeasureReading__() {
			this("CenBdiMeasureReading",  false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));				
		}
		void writeSession(Session session) {SESSION = session;}
		Session readSession() {return SESSION;}
		//Accessors
		public MEASURELIST getMEASURELIST() throws InvalidRequest {return (MEASURELIST)((MEASURELIST)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0));}
		public boolean existsMEASURELIST() {
			try {return (getMEASURELIST() != null);} catch (InvalidRequest e) {return false;}	
		}
		public Long getModeMTZ() throws InvalidRequest {return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);}
		public boolean existsModeMTZ() {
			try {return (getModeMTZ() != null);} catch (InvalidRequest e) {return false;}	
		}
		public Long getGetUserDes() throws InvalidRequest {return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);}
		public boolean existsGetUserDes() {
			try {return (getGetUserDes() != null);} catch (InvalidRequest e) {return false;}	
		}
	} //End of the class __CenBdiMeasureReading__
	class MEASURELIST extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		protected MEASURELIST(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {new MEASURE()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public MEASURELIST() {
				this("MEASURE_LIST",  false, false);
				writeArranger(new StructureArrangerNudeImpl2(this));				
		}
		
		//Accessors
		public int getMEASURECount() throws InvalidRequest {return (readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount());}
		public MEASURE getMEASURE(int nIndex) throws InvalidRequest {return (MEASURE)((MEASURE)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex));}
		public boolean existsMEASURE() {
			try {return (getMEASURECount() > 0);} catch (InvalidRequest e) {return false;}	
		}
		
		public static class MEASURE extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			protected MEASURE(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("COD_MEDIDA", ""), 
					new ExchangeVariable_String("FECHA_DESDE", ""), 
					new ExchangeVariable_String("FECHA_HASTA", "")};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public MEASURE() {
				// MEASURE is created repeatable and mandatory, so one list may carry several
				// entries, unlike its non-repeatable parent.
				this("MEASURE",  true, true);
				writeArranger(new StructureArrangerNudeImpl2(this));				
			}
			
			//Accessors
			public Long getCODMEDIDA() throws InvalidRequest {return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);}
			public boolean existsCODMEDIDA() {
				try {return (getCODMEDIDA() != null);} catch (InvalidRequest e) {return false;}	
			}
			/**
			 * Both dates arrive as plain strings; nothing here parses them or checks their format.
			 */
			public String getFECHADESDE() throws InvalidRequest {return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);}
			public boolean existsFECHADESDE() {
				try {return (getFECHADESDE() != null);} catch (InvalidRequest e) {return false;}	
			}
			public String getFECHAHASTA() throws InvalidRequest {return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);}
			public boolean existsFECHAHASTA() {
				try {return (getFECHAHASTA() != null);} catch (InvalidRequest e) {return false;}	
			}
		} //End of the class MEASURE
	} //End of the class MEASURELIST
	
}
