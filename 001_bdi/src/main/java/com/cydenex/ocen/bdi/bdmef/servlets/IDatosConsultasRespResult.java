package com.cydenex.ocen.bdi.bdmef.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * 
 * <p>
 * <strong>MACROPRO</strong><br>
 * Firma: IDatosConsultasRespResult<br>
 * Cabecera del resultado de ejecución de la consulta de datos.
 */
public interface IDatosConsultasRespResult extends Result, IValidable {

	/**
	 * Se especifica la estructura Datos
	 * 
	 * @param Datos
	 * @throws InvalidResult
	 */
	public void setDatos(IDatosConsultasRespResult.Datos Datos) throws InvalidResult;

	/**
	 * Se especifica la estructura Errores
	 * 
	 * @param Errores
	 * @throws InvalidResult
	 */
	public void setErrores(IDatosConsultasRespResult.Errores Errores) throws InvalidResult;

	/**
	 * 
	 * <p>
	 * <strong>MACROPRO</strong><br>
	 * Clase: __DatosConsultasResp__ Estructura de creación:
	 * 
	 * <pre>
	 *    Datos:0-1
	 *   |-Dato:1-N
	 *     |-DesMedida
	 *     |-Fecha
	 *     |-Valor
	 *    Errores:0-1
	 *   |-Error:1-N
	 *     |-DescError
	 *     |-DesMedida
	 * </pre>
	 */
	public static class __DatosConsultasResp__ extends ExchangeStructure {

		private int nInitialComplexDefinition = 0;

		/**
		 * Constructor protegido
		 * 
		 * @param strName
		 * @param bRepeatable
		 * @param bMandatory
		 */
		protected __DatosConsultasResp__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure arrComplexDefinitions[] = { new IDatosConsultasRespResult.Datos(),
					new IDatosConsultasRespResult.Errores() };
			nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
		}

		/**
		 * Constructor público para las factorías
		 */
		public __DatosConsultasResp__() {
			this("DatosConsultasResp", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Se establece el subobjeto <code>Datos</code>
		 * 
		 * @param Datos
		 *            que se desea establecer como valor
		 * @throws InvalidResult
		 */
		public void setDatos(IDatosConsultasRespResult.Datos Datos) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Datos);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Se establece el subobjeto <code>Errores</code>
		 * 
		 * @param Errores
		 *            que se desea establecer como valor
		 * @throws InvalidResult
		 */
		public void setErrores(IDatosConsultasRespResult.Errores Errores) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(Errores);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
		}

	}

	/**
	 * 
	 * <p>
	 * <strong>MACROPRO</strong><br>
	 * Clase: Datos Estructura de creación:
	 * 
	 * <pre>
	 *    Datos:0-1
	 *   |-Dato:1-N
	 *     |-DesMedida
	 *     |-Fecha
	 *     |-Valor  
	 * </pre>
	 */
	public static class Datos extends ExchangeStructure {

		private int nInitialComplexDefinition = 0;

		protected Datos(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure arrComplexDefinitions[] = { new Datos.Dato() };
			nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
		}

		public Datos() {
			this("Datos", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Añade un dato al objecto <code>Dato</code>
		 * 
		 * @param Dato
		 *            que se desea establecer como valor
		 * @throws InvalidResult
		 */
		public void addDato(Datos.Dato Dato) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Dato);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Elimina el dato especificado del objeto <code>Dato</code>
		 * 
		 * @param nIndex
		 *            índice del dato que se desea eliminar
		 * @throws InvalidResult
		 */
		public void removeDato(int nIndex) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * 
		 * <p>
		 * <strong>MACROPRO</strong><br>
		 * Clase: Dato Campos: DesMedida: Descripción de la medida Fecha: Fecha de la medida Valor: Valor
		 * de la medida
		 */
		public static class Dato extends ExchangeStructure {

			private int nInitialSimpleDefinition = 0;

			protected Dato(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable arrSimpleDefinitions[] = { new ExchangeVariable_String("DesMedida", //$NON-NLS-1$
						"Descripción medida", true), //$NON-NLS-1$
						new ExchangeVariable_String("Fecha", "Fecha inicio formato yyyy-mm-dd hh24:mm:ss"), //$NON-NLS-1$
						new ExchangeVariable_String("Valor", //$NON-NLS-1$
								"Valor pasado como string, valor numerico con separador decimales caracter ."), //$NON-NLS-1$
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
			}

			public Dato() {
				this("Dato", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Se establece el subobjeto <code>DesMedida</code>: Descripción de la medida
			 * 
			 * @param DesMedida
			 *            que se desea establecer como valor
			 * @throws InvalidResult
			 */
			public void setDesMedida(String DesMedida) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], DesMedida);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Se establece el subobjeto <code>Fecha</code>: Fecha de la medida
			 * 
			 * @param Fecha
			 *            que se desea establecer como valor
			 * @throws InvalidResult
			 */
			public void setFecha(String Fecha) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], Fecha);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			/**
			 * Se establece el subobjeto <code>Valor</code>: Valor de la medida
			 * 
			 * @param Valor
			 *            que se desea establecer como valor
			 * @throws InvalidResult
			 */
			public void setValor(String Valor) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], Valor);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

		}

	}

	/**
	 * 
	 * <p>
	 * <strong>MACROPRO</strong><br>
	 * Clase: Errores Estructura de creación:
	 * 
	 * <pre>
	 *    Errores:0-1
	 *   |-Error:1-N
	 *     |-DescError
	 *     |-DesMedida
	 * </pre>
	 */
	public static class Errores extends ExchangeStructure {

		private int nInitialComplexDefinition = 0;

		protected Errores(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure arrComplexDefinitions[] = { new Errores.Error() };
			nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
		}

		public Errores() {
			this("Errores", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Añade un error al objecto <code>Error</code>
		 * 
		 * @param Error
		 *            que se desea establecer como valor
		 * @throws InvalidResult
		 */
		public void addError(Errores.Error Error) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(Error);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Elimina el error especificado del objeto <code>Error</code>
		 * 
		 * @param nIndex
		 *            índice del error que se desea eliminar
		 * @throws InvalidResult
		 */
		public void removeError(int nIndex) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * 
		 * <p>
		 * <strong>MACROPRO</strong><br>
		 * Clase: Error Campos: DescError: Descripción del error DesMedida: Descripción de la medida
		 * asociada si aplica
		 */
		public static class Error extends ExchangeStructure {

			private int nInitialSimpleDefinition = 0;

			protected Error(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable arrSimpleDefinitions[] = {
						new ExchangeVariable_String("DescError", "Descripcion del Error"), //$NON-NLS-1$
						new ExchangeVariable_String("DesMedida", "Descripción de medida asociada al error, si aplica") }; //$NON-NLS-1$
				nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
			}

			public Error() {
				this("Error", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Se establece el subobjeto <code>DescError</code>: Descripcion del error
			 * 
			 * @param DescError
			 *            que se desea establecer como valor
			 * @throws InvalidResult
			 */
			public void setDescError(String DescError) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], DescError);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Se establece el subobjeto <code>DesMedida</code>: Descripción de la medida asociada al error
			 * 
			 * @param DesMedida
			 *            que se desea establecer como valor
			 * @throws InvalidResult
			 */
			public void setDesMedida(String DesMedida) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], DesMedida);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

		}

	}

}
