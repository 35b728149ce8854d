/*
 * Builds the response for creating or modifying a contractor company. It is a top-level exchange
 * structure named cenbdt_new_modify_contrata_empresa that holds four child structures. Callers
 * build each child with its public no-argument constructor, fill its fields through its setters,
 * and hand it to the wrapper, which stores it in the matching child slot. Every child and every
 * field is found by adding a fixed position to an offset recorded when the definitions were
 * appended. The order of the definition arrays and the numbers used in the setters must therefore
 * stay in step. Each write is followed by an update call on the same definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * The empresa part is set as a whole, while codes, delegations and BDI elements are added one at a
 * time and removed by index; every operation can fail with InvalidResult.
 */
public interface ICenbdtNewModifyContrataEmpresaResult extends Result, IValidable
{
	void setCenbdtContrataEmpresa(CenbdtContrataEmpresa cenbdt_contrata_empresa) throws InvalidResult;
	void addCenbdtContrataCodigos(CenbdtContrataCodigos cenbdt_contrata_codigos) throws InvalidResult;
	void removeCenbdtContrataCodigos(int index) throws InvalidResult;
	void addCenbdtContrataDelegacion(CenbdtContrataDelegacion cenbdt_contrata_delegacion) throws InvalidResult;
	void removeCenbdtContrataDelegacion(int index) throws InvalidResult;
	void addCenbdtContrataElemBdi(CenbdtContrataElemBdi cenbdt_contrata_elem_bdi) throws InvalidResult;
	void removeCenbdtContrataElemBdi(int index) throws InvalidResult;


	class __CenbdtNewModifyContrataEmpresa__ extends ExchangeStructure
	{
		/**
		 * Offset returned by appendComplexDefinitions; the four children sit at this offset plus 0
		 * to 3, in the order of the array built in the constructor.
		 */
		private int nInitialComplexDefinition;

		protected __CenbdtNewModifyContrataEmpresa__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// The array order fixes the slot numbers the setters use: empresa 0, codigos 1,
			// delegacion 2, elem_bdi 3. Inserting a new child anywhere but the end shifts the
			// later slots and breaks those setters.
			ExchangeStructure complexDefinitions[] = {new CenbdtContrataEmpresa(), new CenbdtContrataCodigos(), new CenbdtContrataDelegacion(), new CenbdtContrataElemBdi()};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenbdtNewModifyContrataEmpresa__()
		{
			this("cenbdt_new_modify_contrata_empresa", false, false);
			// Only the public constructor installs an arranger; a subclass that goes through the
			// protected constructor alone does not get one from it.
			writeArranger(new StructureArrangerNudeImpl(this));
		}


		public void setCenbdtContrataEmpresa(CenbdtContrataEmpresa cenbdt_contrata_empresa) throws InvalidResult
		{
			// Uses writeOnlyInstance, while the other three slots use addInstance, so the empresa
			// slot is written as its one instance instead of being appended to a list.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(cenbdt_contrata_empresa);
			// The update names the same slot as the write just above; changing one number without
			// the other would record a different child.
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}

		public void addCenbdtContrataCodigos(CenbdtContrataCodigos cenbdt_contrata_codigos) throws InvalidResult
		{
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 1).addInstance(cenbdt_contrata_codigos);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 1]);
		}
		public void removeCenbdtContrataCodigos(int index) throws InvalidResult
		{
			// The index selects among the instances held in slot 1 only, not across all four
			// children.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 1).removeInstance(index);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 1]);
		}
		public void addCenbdtContrataDelegacion(CenbdtContrataDelegacion cenbdt_contrata_delegacion) throws InvalidResult
		{
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 2).addInstance(cenbdt_contrata_delegacion);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 2]);
		}
		public void removeCenbdtContrataDelegacion(int index) throws InvalidResult
		{
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 2).removeInstance(index);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 2]);
		}
		public void addCenbdtContrataElemBdi(CenbdtContrataElemBdi cenbdt_contrata_elem_bdi) throws InvalidResult
		{
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 3).addInstance(cenbdt_contrata_elem_bdi);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 3]);
		}
		public void removeCenbdtContrataElemBdi(int index) throws InvalidResult
		{
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 3).removeInstance(index);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 3]);
		}

	}


	class CenbdtContrataEmpresa extends ExchangeStructure{
		/**
		 * Offset from appendSimpleDefinitions; cod_contrata is at offset plus 0 and optimist_lock
		 * at offset plus 1.
		 */
		private int nInitialSimpleDefinition;

		protected CenbdtContrataEmpresa(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bMandatory, bRepeatable);

			// Both fields use the three-argument form ending in true, as do all fields in these
			// four children except del_des_contrata.
			ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("cod_contrata", "Identificador de la tabla CENBDT_CONTRATA_EMPRESA", true),
													new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla CENBDT_CONTRATA_EMPRESA", true)
			};

			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public CenbdtContrataEmpresa(){
			this("cenbdt_contrata_empresa", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCodContrata(Long cod_contrata) throws InvalidResult
		{
			// Writes the value, then updates the same definition. Both steps use position 0, which
			// must match cod_contrata's place in the array above.
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], cod_contrata);
			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(Long optimist_lock) throws InvalidResult
		{
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], optimist_lock);
			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}

	}


	class CenbdtContrataCodigos extends ExchangeStructure{
		private int nInitialSimpleDefinition;

		protected CenbdtContrataCodigos(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bMandatory, bRepeatable);

			// Positions: cod_contrata 0, tipo_externo 1, optimist_lock 2. The setters below
			// hard-code these numbers.
			ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("cod_contrata", "Identificador del contratista", true),
													new ExchangeVariable_String("tipo_externo", "Tipo de código externo del contratista", true),
													new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla CENBDT_CONTRATA_CODIGOS", true)
			};

			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public CenbdtContrataCodigos(){
			// Unlike the empresa child, this passes true as the last flag. The delegation and
			// BDI-element children do the same; these are the three children the wrapper adds and
			// removes by index.
			this("cenbdt_contrata_codigos", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCodContrata(Long cod_contrata) throws InvalidResult
		{
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], cod_contrata);
			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}

		public void setTipoExterno(String tipo_externo) throws InvalidResult
		{
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], tipo_externo);
			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}

		public void setOptimistLock(Long optimist_lock) throws InvalidResult
		{
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], optimist_lock);
			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
		}

	}


	class CenbdtContrataDelegacion extends ExchangeStructure{
		private int nInitialSimpleDefinition;

		protected CenbdtContrataDelegacion(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bMandatory, bRepeatable);

			// del_des_contrata comes first and is the only field here declared without the
			// trailing true argument. cod_contrata comes last, so setCodContrata uses position 3
			// here rather than 0 as in the other children.
			ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_String("del_des_contrata", "Descripción de la delegación"),
													new ExchangeVariable_Long("cod_delegacion", "Identificador de la tabla CENBDT_CONTRATA_DELEGACION", true),
													new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla CENBDT_CONTRATA_DELEGACION", true),
													new ExchangeVariable_Long("cod_contrata", "Identificador del contratista", true)
			};

			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public CenbdtContrataDelegacion(){
			this("cenbdt_contrata_delegacion", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setDelDesContrata(String del_des_contrata) throws InvalidResult
		{
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], del_des_contrata);
			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}

		public void setCodDelegacion(Long cod_delegacion) throws InvalidResult
		{
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], cod_delegacion);
			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}

		public void setOptimistLock(Long optimist_lock) throws InvalidResult
		{
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], optimist_lock);
			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
		}

		public void setCodContrata(Long cod_contrata) throws InvalidResult
		{
			// Position 3 because cod_contrata is the fourth definition in this class's array.
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], cod_contrata);
			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
		}

	}


	class CenbdtContrataElemBdi extends ExchangeStructure{
		private int nInitialSimpleDefinition;

		protected CenbdtContrataElemBdi(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bMandatory, bRepeatable);

			// Positions: cod_delegacion 0, cod_modulo 1, optimist_lock 2, matching the offsets
			// added in the setters below.
			ExchangeVariable simpleDefinitions[] = {new ExchangeVariable_Long("cod_delegacion", "Identificador de la delegación", true),
													new ExchangeVariable_String("cod_modulo", "Módulo sobre el que aplica la delegación", true),
													new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla CENBDT_CONTRATA_ELEM_BDI", true)
			};

			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public CenbdtContrataElemBdi(){
			this("cenbdt_contrata_elem_bdi", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setCodDelegacion(Long cod_delegacion) throws InvalidResult
		{
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], cod_delegacion);
			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}

		public void setCodModulo(String cod_modulo) throws InvalidResult
		{
			// cod_modulo is the one String field of this child, so the value written here goes to
			// its ExchangeVariable_String definition.
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], cod_modulo);
			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}

		public void setOptimistLock(Long optimist_lock) throws InvalidResult
		{
			writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], optimist_lock);
			updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
		}

	}

}
