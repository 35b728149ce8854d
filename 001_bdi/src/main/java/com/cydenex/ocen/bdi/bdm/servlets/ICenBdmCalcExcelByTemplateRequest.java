/*
 * Describes a request carrying one or more templates for computing a spreadsheet. Each template
 * identifies a document and a report template by id, lists param entries (name, type, value) to
 * place into it, and may carry one options block of 1/0 flags and a debug path. Getters read
 * values through offsets kept from appendSimpleDefinitions and appendComplexDefinitions in each
 * constructor. Every existsX method turns an InvalidRequest from its getter into false, so callers
 * can test presence without handling exceptions. The root also keeps a static Session that
 * readSession and writeSession share across all instances.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

public interface ICenBdmCalcExcelByTemplateRequest extends isf.servlets.Request, isf.servlets.IValidable{
	public int getTemplateCount() throws isf.servlets.InvalidRequest;

	
	public com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCalcExcelByTemplateRequest.Template getTemplate(int n) throws isf.servlets.InvalidRequest;

	
	public boolean existsTemplate();
public class __CenBdmCalcExcelByTemplate__ extends isf.servlets.ExchangeStructure3 {
		private int nInitialComplexDefinition;

		
		protected __CenBdmCalcExcelByTemplate__ (java.lang.String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName,bRepeatable,bMandatory);
			isf.servlets.ExchangeStructure[] complexDefinitions = { new com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCalcExcelByTemplateRequest.Template() };
			nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}

		
		public __CenBdmCalcExcelByTemplate__() {
			this ("CenBdmCalcExcelByTemplate",false,false);
			writeArranger (new isf.servlets.StructureArrangerNudeImpl2(this));
		}

	
	// Session shared by all instances of this structure
	static isf.servlets.Session SESSION = new isf.servlets.Session() {
				// initialValue yields a fresh Session. It belongs to this anonymous object, so it
				// no longer applies once writeSession replaces SESSION with another object.
				@Override
				protected isf.servlets.Session initialValue() {
					return new isf.servlets.Session();
				}
			};


	
	void writeSession(isf.servlets.Session session) {
		// Replaces the static reference, so every instance of this structure sees the new session,
		// not only the one this call is made on.
		SESSION = session;
	}

	
	isf.servlets.Session readSession() {
		return SESSION;
	}

	
		public int getTemplateCount() throws isf.servlets.InvalidRequest {
			// Templates are repeatable, so this count is the loop bound for getTemplate(n).
			return readFinalStructureForRead (nInitialComplexDefinition+0).readInstanceCount();
		}

		
		public com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCalcExcelByTemplateRequest.Template getTemplate(int n) throws isf.servlets.InvalidRequest {
			return (com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCalcExcelByTemplateRequest.Template) com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCalcExcelByTemplateRequest.Template.class.cast(readFinalStructureForRead (nInitialComplexDefinition+0).readInstance(n));
		}

		/**
		 * Returns false both when there are no templates and when reading the count throws
		 * InvalidRequest, so a false result does not tell the two cases apart.
		 */
		public boolean existsTemplate() {
				try {
					return getTemplateCount() > 0;
				}catch(isf.servlets.InvalidRequest e) {
					return false;
				}
			}
	}

	
public class Template extends isf.servlets.ExchangeStructure3 {
		/**
		 * Two separate offsets are needed because scalar fields and child structures are appended
		 * to separate definition lists.
		 */
		private int nInitialSimpleDefinition, nInitialComplexDefinition;

		
		protected Template (java.lang.String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName,bRepeatable,bMandatory);
			isf.servlets.ExchangeVariable[] simpleDefinitions = { 
					new isf.servlets.ExchangeVariable_Long("id_docum","Id docum de la plantilla en gestion documental.")
,
					new isf.servlets.ExchangeVariable_Long("cod_informe_plantilla","Cod de la plantilla en informes.")
 };
				nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
				// Param sits at complex offset 0 and Options at offset 1; getParamCount and
				// getParam use +0, and getOptions uses +1.
				isf.servlets.ExchangeStructure[] complexDefinitions = { new com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCalcExcelByTemplateRequest.Template.Param(), new com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCalcExcelByTemplateRequest.Template.Options() };
				nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}

		
		public Template() {
			// The root reads template by count and index, so it is built repeatable and not
			// mandatory.
			this ("template",true,false);
			writeArranger (new isf.servlets.StructureArrangerNudeImpl2(this));
		}

				
		public int getParamCount() throws isf.servlets.InvalidRequest {
			return readFinalStructureForRead (nInitialComplexDefinition+0).readInstanceCount();
		}


		
		public com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCalcExcelByTemplateRequest.Template.Param getParam(int n) throws isf.servlets.InvalidRequest {
			return (com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCalcExcelByTemplateRequest.Template.Param) com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCalcExcelByTemplateRequest.Template.Param.class.cast(readFinalStructureForRead (nInitialComplexDefinition+0).readInstance(n));
		}

		
		public boolean existsParam() {
				try {
					// A template with zero params gives false here, the same as one whose params
					// could not be read.
					return getParamCount() > 0;
				}catch(isf.servlets.InvalidRequest e) {
					return false;
				}
			}

		
		public com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCalcExcelByTemplateRequest.Template.Options getOptions() throws isf.servlets.InvalidRequest {
			// Options is a single child, so only instance 0 is read.
			return (com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCalcExcelByTemplateRequest.Template.Options) com.cydenex.ocen.bdi.bdm.servlets.ICenBdmCalcExcelByTemplateRequest.Template.Options.class.cast(readFinalStructureForRead (nInitialComplexDefinition+1).readInstance(0));
		}

		
		public boolean existsOptions() {
				try {
					// True only when instance 0 is present and not null; an InvalidRequest from
					// getOptions also yields false.
					return getOptions() != null;
				}catch(isf.servlets.InvalidRequest e) {
					return false;
				}
			}

		
		public java.lang.Long getIdDocum() throws isf.servlets.InvalidRequest {
			// id_docum is scalar position 0 and cod_informe_plantilla is position 1, in the order
			// of the constructor's array.
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
		}

		
		public boolean existsIdDocum() {
				try {
					return getIdDocum() != null;
				}catch(isf.servlets.InvalidRequest e) {
					return false;
				}
			}

		
		public java.lang.Long getCodInformePlantilla() throws isf.servlets.InvalidRequest {
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
		}

		
		public boolean existsCodInformePlantilla() {
				try {
					return getCodInformePlantilla() != null;
				}catch(isf.servlets.InvalidRequest e) {
					return false;
				}
			}

		
		public static class Param extends isf.servlets.ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			
			protected Param (java.lang.String strName,boolean bRepeatable,boolean bMandatory) {
				super (strName,bRepeatable,bMandatory);
				isf.servlets.ExchangeVariable[] simpleDefinitions = { 
						new isf.servlets.ExchangeVariable_String("name","Nombre del parametro.Opcional. Si no se especifica, se queda la celda en blanco.")
,
						new isf.servlets.ExchangeVariable_Double("type","Tipo del parametro según los tipos posibles en plantillas Excel. {1 - TEXTO, 2 - NUMERO, 3 - FECHA }. Opcional. TEXTO por defecto.")
,
						new isf.servlets.ExchangeVariable_String("value","Valor del parametro. Opcional. Si no se especifica, se queda la celda en blanco. {TEXTO: Formato libre., NUMERO: Sep. miles '.', Sep. dec ',' , FECHA:  Formato yyyy-MM-dd HH:mm:ss.}")
 };
					// Positions are 0 for name, 1 for type and 2 for value; the getters below use
					// these offsets.
					nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
			}

			
			public Param() {
				// Param is repeatable, so a template may carry any number of them.
				this ("param",true,false);
				writeArranger (new isf.servlets.StructureArrangerNudeImpl2(this));
			}

		
			
			public java.lang.String getName() throws isf.servlets.InvalidRequest {
				return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
			}

			
			public boolean existsName() {
				try {
					return getName() != null;
				}catch(isf.servlets.InvalidRequest e) {
					return false;
				}
			}

			
			/**
			 * type is read as Double, so a code listed in the descriptor such as 2 arrives as 2.0
			 * and must be compared numerically. When it is absent, existsType is false and the
			 * descriptor's default of text applies.
			 */
			public java.lang.Double getType() throws isf.servlets.InvalidRequest {
				return (java.lang.Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
			}

			
			public boolean existsType() {
				try {
					return getType() != null;
				}catch(isf.servlets.InvalidRequest e) {
					return false;
				}
			}

			
			/**
			 * The value always arrives as a String, and its meaning depends on getType. Under the
			 * descriptor's number format, '1.234,5' stands for 1234.5, with '.' grouping thousands
			 * and ',' marking decimals.
			 */
			public java.lang.String getValue() throws isf.servlets.InvalidRequest {
				return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
			}

			
			public boolean existsValue() {
				try {
					return getValue() != null;
				}catch(isf.servlets.InvalidRequest e) {
					return false;
				}
			}

		}

		
		public static class Options extends isf.servlets.ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			
			protected Options (java.lang.String strName,boolean bRepeatable,boolean bMandatory) {
				super (strName,bRepeatable,bMandatory);
				isf.servlets.ExchangeVariable[] simpleDefinitions = { 
						new isf.servlets.ExchangeVariable_Long("insert_results","1/0. Opcion para indicar si se deben insertar los resultados de mediciones. Opcional. 0 por defecto.")
,
						new isf.servlets.ExchangeVariable_Long("return_results","1/0. Opcion para indicar si se deben devolver los resultados del excel. Opcional. 1 por defecto.")
,
						new isf.servlets.ExchangeVariable_Long("debug","1/0. Opcion para indicar si debugar la generacion del excel. Opcional. 0 por defecto.")
,
						new isf.servlets.ExchangeVariable_String("tmp_debug_path","Opcion para indicar la ruta temporal donde generar excel, para ver qué se está generando. Opcional.")
 };
					// Positions are 0 for insert_results, 1 for return_results, 2 for debug and 3
					// for tmp_debug_path.
					nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
			}

			
			public Options() {
				// Options is neither repeatable nor mandatory, so a template carries at most one
				// and may carry none.
				this ("options",false,false);
				writeArranger (new isf.servlets.StructureArrangerNudeImpl2(this));
			}

		
			
			/**
			 * This getter applies no default even though the descriptor names one. A caller that
			 * finds existsInsertResults false has to fall back to 0 itself.
			 */
			public java.lang.Long getInsertResults() throws isf.servlets.InvalidRequest {
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false);
			}

			
			public boolean existsInsertResults() {
				try {
					return getInsertResults() != null;
				}catch(isf.servlets.InvalidRequest e) {
					return false;
				}
			}

			
			/**
			 * The documented default here is 1, so a missing value and an explicit 0 lead to
			 * opposite behaviour once the caller fills in the default.
			 */
			public java.lang.Long getReturnResults() throws isf.servlets.InvalidRequest {
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false);
			}

			
			public boolean existsReturnResults() {
				try {
					return getReturnResults() != null;
				}catch(isf.servlets.InvalidRequest e) {
					return false;
				}
			}

			
			/**
			 * Like the other flags, this is read as a Long 1/0, with a documented default of 0
			 * that is not applied here.
			 */
			public java.lang.Long getDebug() throws isf.servlets.InvalidRequest {
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false);
			}

			
			public boolean existsDebug() {
				try {
					return getDebug() != null;
				}catch(isf.servlets.InvalidRequest e) {
					return false;
				}
			}

			
			public java.lang.String getTmpDebugPath() throws isf.servlets.InvalidRequest {
				// Position 3 is the only String among the options.
				return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false);
			}

			
			public boolean existsTmpDebugPath() {
				try {
					return getTmpDebugPath() != null;
				}catch(isf.servlets.InvalidRequest e) {
					return false;
				}
			}

		}

		}
}
