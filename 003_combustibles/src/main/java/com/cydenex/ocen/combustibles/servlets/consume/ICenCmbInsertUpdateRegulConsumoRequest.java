package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Interface definition of the request structure for CenCmbInsertUpdateRegulConsumo.
 */

public interface ICenCmbInsertUpdateRegulConsumoRequest extends Request, IValidable {

	// su struttura complessa 'regul'
	public Regul getRegul() throws InvalidRequest;
	
	// getter della sua struttura complessa 'parameterList'
	public ParameterList getParameterList() throws InvalidRequest;



	/**
	 * Holds two structures from one shared start index: Regul at offset 0 and ParameterList at
	 * offset 1.
	 */
	static class __CenCmbInsertUpdateRegulConsumo__ extends ExchangeStructure {

		// qui tengo gli indici delle strutture di primo livello
		private int nInitialComplexDefinition;


		protected __CenCmbInsertUpdateRegulConsumo__(
				String strName, boolean bRepeatable, boolean bMandatory)
		{
			// The flags reach super as mandatory then repeatable, reversed from this constructor's
			// parameters.
			super(strName, bMandatory, bRepeatable);


			// dichiaro la struttura in core

			int _nInitial;
			ExchangeStructure _con[] = new ExchangeStructure[] {

				// struttura di primo livello
				new  Regul(),

				// struttura di primo livello
				new  ParameterList()
			};
			// salvo l'indice della struttura di primo livello
			_nInitial = appendComplexDefinitions(_con);
			nInitialComplexDefinition = _nInitial;

		}



		public __CenCmbInsertUpdateRegulConsumo__() {
			// invocazione del costruttore
			this("CenCmbInsertUpdateRegulConsumo", false, false);
			// indica di usare il bridge standard
			writeArranger(new StructureArrangerNudeImpl(this));
		}




		public Regul getRegul()  throws InvalidRequest
		{
			// Reads only instance 0, so a second Regul instance is never returned by this getter.
			return (Regul) readFinalStructureForRead(	nInitialComplexDefinition+0).readInstance(0);
		}

		public ParameterList getParameterList()  throws InvalidRequest
		{
			// Offset 1 selects ParameterList; swapping the two entries above would make these
			// casts fail.
			return (ParameterList) readFinalStructureForRead(	nInitialComplexDefinition+1).readInstance(0);
		}


	}



	/**
	 * Scalar part of the request: eight fields read back by position.
	 */
	static class Regul extends ExchangeStructure {

		private int nInitialField;


		protected Regul(
				String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			// dichiaro i campi di primo livello in core

			int _nInitial;
			// idConsumoRegul alone omits the third argument the other seven pass; keep this order,
			// since getters read offsets 0 to 7.
			ExchangeVariable _field[] = new ExchangeVariable[] {
					new ExchangeVariable_Long("idConsumoRegul",""),
					new ExchangeVariable_Double("cantidad","",true),
					new ExchangeVariable_Long("nCombustible","",true),
					new ExchangeVariable_Long("codCentral","",true),
					new ExchangeVariable_DateTime("fecIns","",true),
					new ExchangeVariable_DateTime("fecRef","",true),
					new ExchangeVariable_DateTime("fecIni","",true),
					new ExchangeVariable_DateTime("fecFin","",true)
			};
			// salvo l'indice del campo di primo livello
			_nInitial = appendFields(_field);
			// If appendFields returned 0, getFecIni reads fields[6] and getFecFin fields[7]; a
			// returned 2 shifts these to 8 and 9.
			nInitialField = _nInitial;

		}



		/**
		 * Unlike Parameter, passes false for both flags.
		 */
		public Regul() {
			// invocazione del costruttore
			this("Regul", false, false);
			// indica di usare il bridge standard
			writeArranger(new StructureArrangerNudeImpl(this));
		}



		// getters




		public Long getIdConsumoRegul()  throws InvalidRequest
		{
			return (Long) readFieldValue(fields[nInitialField+0], false);
		}


		public Double getCantidad()  throws InvalidRequest  {
			return (Double) readFieldValue(fields[nInitialField+1], false);
		}

		public Long getNCombustible()  throws InvalidRequest  {
			return (Long) readFieldValue(fields[nInitialField+2], false);
		}


		public Long getCodCentral()  throws InvalidRequest  {
			return (Long) readFieldValue(fields[nInitialField+3], false);
		}


		public Date getFecIns()  throws InvalidRequest  {
			// The four DateTime fields come back as java.util.Date at offsets 4 to 7, in the order
			// fecIns, fecRef, fecIni, fecFin.
			return (Date) readFieldValue(fields[nInitialField+4], false);
		}


		public Date getFecRef()  throws InvalidRequest  {
			return (Date) readFieldValue(fields[nInitialField+5], false);
		}


		public Date getFecIni()  throws InvalidRequest  {
			return (Date) readFieldValue(fields[nInitialField+6], false);
		}

		public Date getFecFin()  throws InvalidRequest  {
			return (Date) readFieldValue(fields[nInitialField+7], false);
		}


	}


	/**
	 * Wrapper whose only content is the repeated Parameter list; getParameterList fetches it as
	 * instance 0.
	 */
	static class ParameterList
	extends ExchangeStructure {

		private int nInitialComplexDefinition;


		protected ParameterList(
				String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);


			// dichiaro la struttura in core

			int _nInitial;
			ExchangeStructure _con[] = new ExchangeStructure[] {

				// struttura di primo livello
				new  Parameter()
			};
			// salvo l'indice della struttura di primo livello
			_nInitial = appendComplexDefinitions(_con);
			nInitialComplexDefinition = _nInitial;

		}



		public ParameterList() {
			// invocazione del costruttore
			this("ParameterList", false, false);
			// indica di usare il bridge standard
			writeArranger(new StructureArrangerNudeImpl(this));
		}


		// getters

		/** get the current structure cardinality of parameter */
		public int getParameterCount() throws InvalidRequest {
			return readFinalStructureForRead(	nInitialComplexDefinition+0).readInstanceCount();
		}

		/**
		 * get the "index"-th instance of parameter,
		 * the first instance is numbered "0"
		 */
		public Parameter getParameter(int index) throws InvalidRequest {
			// Valid indexes run from 0 to getParameterCount() minus one.
			return (Parameter) (Parameter) readFinalStructureForRead(
					nInitialComplexDefinition+0).readInstance(index);
		}




		// la struttura complessa nidificata

		static public class Parameter
		extends ExchangeStructure {

			private int nInitialField;


			protected Parameter(
					String strName, boolean bRepeatable, boolean bMandatory)
			{
				// Field names here differ from the Parameter in ICenCmbInsertConsumoOpeRequest
				// (idTestCalidad versus id_test_calidad_ope), so the two are not interchangeable.
				super(strName, bMandatory, bRepeatable);

				// dichiaro i campi di primo livello in core

				int _nInitial;
				ExchangeVariable _field[] = new ExchangeVariable[] {

						new ExchangeVariable_Long("idTestCalidad","",true),
						new ExchangeVariable_Double("valor","",true)
				};
				// salvo l'indice del campo di primo livello
				_nInitial = appendFields(_field);
				nInitialField = _nInitial;

			}



			/**
			 * Passes repeatable false and mandatory true, which reach super as mandatory true,
			 * repeatable false.
			 */
			public Parameter() {
				// invocazione del costruttore
				this("Parameter", false, true);
				// indica di usare il bridge standard
				writeArranger(new StructureArrangerNudeImpl(this));
			}



			// getters

			public Long getIdTestCalidad()  throws InvalidRequest {
				return (Long) readFieldValue(fields[nInitialField+0], false);
			}


			public Double getValor()  throws InvalidRequest {
				return (Double) readFieldValue(fields[nInitialField+1], false);
			}


		}


	}


}
