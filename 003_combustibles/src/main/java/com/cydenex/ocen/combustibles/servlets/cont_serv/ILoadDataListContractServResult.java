/*
 * Builds the reply to the second list query as three nested levels: the top structure holds one
 * ContractServ, ContractServ holds a Row template that collects row instances, and each Row
 * carries fifteen contract fields. Each level's public constructor delegates to a protected one,
 * which appends its definitions and records the starting index, and then installs a nude arranger
 * over the finished structure. Callers fill Row objects through the setters, add them with
 * ContractServ.addRow and pass the ContractServ to setContractServ. Every mutating method here
 * updates the structure right after writing.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ILoadDataListContractServResult extends Result, IValidable {


	public void setContractServ(ContractServ contractServ) throws InvalidResult;

	public static class __LoadDataListContractServ__ extends ExchangeStructure {

		public __LoadDataListContractServ__() {
			// Java requires this(...) to come first, so the arranger is always created after the
			// protected constructor has appended the ContractServ definition.
			this("loadDataListContractServ", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		protected __LoadDataListContractServ__(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
					new ContractServ()
			};
			// appendComplexDefinitions returns the index of the first appended entry. Storing it
			// lets setContractServ address its ContractServ even when other definitions share the
			// array.
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public void setContractServ(ContractServ contractServ) throws InvalidResult {
			// readFinalStructureForWrite resolves the ContractServ definition by its offset, and
			// writeOnlyInstance places the caller's object there. updateComplexStructure then
			// refreshes the structure for that same definition.
			this.readFinalStructureForWrite(nInitialComplexDefinition +  0).writeOnlyInstance(contractServ);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition +  0]);
		}
		private int nInitialComplexDefinition;
	}

	public static class ContractServ extends ExchangeStructure {
		public ContractServ() {
			// A ContractServ is built with the middle argument true, while the top-level and Row
			// structures pass false in that position.
			this("contractServ", true, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		protected ContractServ(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
					new Row()
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}


		public void addRow(Row Row) throws InvalidResult {
			// addRow and removeRow both reach the Row template through readFinalStructureForWrite
			// and call updateComplexStructure afterwards. The structure is therefore refreshed
			// after every change to the row list.
			this.readFinalStructureForWrite(nInitialComplexDefinition +  0).addInstance(Row);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition +  0]);
		}
		public void removeRow(int i) throws InvalidResult {
			// No bounds check is made here before removeInstance is called with i.
			this.readFinalStructureForWrite(nInitialComplexDefinition +  0).removeInstance(i);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition +  0]);
		}

		private int nInitialComplexDefinition;
		public static class Row extends ExchangeStructure {
			public Row() {
				this("Row", false, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}

			protected Row(String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bMandatory, bRepeatable);
				// There are fifteen definitions, at indices 0 to 14; the trailing comma after
				// suministrador is legal Java and adds no element. The order differs from the
				// other list reply: cod_tipo_servicio comes before cod_estado, and optimist_lock
				// comes before num_renov. Only suministrador is built without the third
				// constructor argument.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("n_cont_servicios", "Identificador del concepto", true),
						new ExchangeVariable_String("cod_contrato", "Codigo del Contrato de Servicios", true),
						new ExchangeVariable_String("cod_tipo_servicio", "Codigo del tipo de servicio", true),
						new ExchangeVariable_String("cod_estado", "Codigo del estado del servicio", true),
						new ExchangeVariable_String("des_cont_serv", "Descripcion del Contrato", true),
						new ExchangeVariable_Date("fec_vigencia_desde", "Fecha de inicio de la vigencia", true),
						new ExchangeVariable_Date("fec_vigencia_hasta", "Fecha del fin de la vigencia", true),
						new ExchangeVariable_Long("optimist_lock", "bloqueo", true),
						new ExchangeVariable_Long("num_renov", "Numero de Renovacion", true),
						new ExchangeVariable_String("cod_cond_contrato", "Condicion de definicion del contrato", true),
						new ExchangeVariable_String("cod_cond_pagos", "Condicion de Facturacion del contrato", true),
						new ExchangeVariable_Long("revised", "", true),
						new ExchangeVariable_Long("sign", "", true),
						new ExchangeVariable_Long("remove", "", true),
						new ExchangeVariable_String("suministrador", "Codigo del suministrador del contrato"),
				};
				// The setters add 0 to 14 to this offset, so the offset and the array order must
				// stay in step.
				this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public void setNContServicios(Long n_cont_servicios) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +  0], n_cont_servicios );
				// Each setter writes the value into its definition and then calls
				// updateSimpleStructure on that same definition. The row's structure therefore
				// reflects the new value as soon as the call returns.
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +  0]);
			}
			public void setCodContrato(String cod_contrato) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +  1], cod_contrato );
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +  1]);
			}
			public void setCodTipoServicio(String cod_tipo_servicio) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +  2], cod_tipo_servicio );
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +  2]);
			}
			public void setCodEstado(String cod_estado) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +  3], cod_estado );
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +  3]);
			}
			public void setDesContServ(String des_cont_serv) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +  4], des_cont_serv );
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +  4]);
			}
			public void setFecVigenciaDesde(Date fec_vigencia_desde) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +  5], fec_vigencia_desde );
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +  5]);
			}
			public void setFecVigenciaHasta(Date fec_vigencia_hasta) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +  6], fec_vigencia_hasta );
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +  6]);
			}
			/**
			 * Indices 7 and 8 hold optimist_lock and num_renov, which the other list reply's Row
			 * stores at indices 8 and 5.
			 */
			public void setOptimistLock(Long optimist_lock) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +  7], optimist_lock );
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +  7]);
			}
			public void setNumRenov(Long num_renov) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +  8], num_renov );
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +  8]);
			}
			public void setCodCondContrato(String cod_cond_contrato) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +  9], cod_cond_contrato );
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +  9]);
			}
			public void setCodCondPagos(String cod_cond_pagos) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +  10], cod_cond_pagos );
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +  10]);
			}
			/**
			 * revised, sign and remove, at indices 11 to 13, are Long values whose definitions
			 * have empty descriptions.
			 */
			public void setRevised(Long revised) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +  11], revised );
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +  11]);
			}
			public void setSign(Long sign) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +  12], sign );
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +  12]);
			}
			public void setRemove(Long remove) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +  13], remove );
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +  13]);
			}
			/**
			 * Index 14 is the last definition. Adding a field means appending a definition after
			 * suministrador and writing a setter that uses index 15.
			 */
			public void setSuministrador(String suministrador) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition +  14], suministrador);
				this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition +  14]);
			}
			private int nInitialSimpleDefinition;
		}

	}
}
