/*
 * Builds the reply to the contract-services list query as a nested structure: the top level holds
 * one Filas element, and Filas holds a Row template to which filled rows are added. A caller
 * creates Row objects, fills them through the setters, adds each one with Filas.addRow and finally
 * passes the Filas to setFilas. The Row setters only store values, while setFilas also refreshes
 * the top level's arranger.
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

import java.util.Date;

public interface ILoadContractServicesDataListResult extends Result, IValidable {

	public void setFilas(Filas Filas) throws InvalidResult;

	public static class __LoadContractServicesDataList__ extends ExchangeStructure {

		public __LoadContractServicesDataList__() {
			super("loadContractServicesDataList", false, false);
			ExchangeStructure[] complexDefinitions = {
					new Filas()
			};
			this.complexDefinitions = complexDefinitions;
		}

		public void setFilas(Filas Filas) throws InvalidResult {
			// Index 0 is the only complex definition, the Filas template created in the
			// constructor. After writeOnlyInstance, the arranger is updated for that same
			// template.
			this.complexDefinitions[ 0].writeOnlyInstance( Filas);
			this.readArranger().updateComplexStructure( this.complexDefinitions[ 0]);
		}

	}

	public static class Filas extends ExchangeStructure {
		public Filas() {
			super("Filas", false, true);
			ExchangeStructure[] complexDefinitions = {
					new Row()
			};
			this.complexDefinitions = complexDefinitions;
		}


		public void addRow(Row Row) throws InvalidResult {
			// Each call adds one more instance to the Row template at index 0. Unlike setFilas,
			// addRow notifies no arranger.
			this.complexDefinitions[ 0].addInstance( Row);
		}

		public static class Row extends ExchangeStructure {
			public Row() {
				super("Row", true, false);
				// The row order differs from the request: Cod_Estado is at index 2 and
				// Cod_Tipo_Servicio at index 3, and the setters below follow these positions.
				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("N_Cont_Servicios", "Identificador del concepto", true),
						new ExchangeVariable_String("Cod_Contrato", "Codigo del Contrato de Servicios", true),
						new ExchangeVariable_String("Cod_Estado", "Codigo del estado del servicio", true),
						new ExchangeVariable_String("Cod_Tipo_Servicio", "Codigo del tipo de servicio", true),
						new ExchangeVariable_String("Des_Cont_Serv", "Descripcion del Contrato", true),
						new ExchangeVariable_Long("Num_Renov", "", true),
						new ExchangeVariable_Date("Fec_Vigencia_Desde", "Fecha de inicio de la vigencia", true),
						new ExchangeVariable_Date("Fec_Vigencia_Hasta", "Fecha del fin de la vigencia", true),
						new ExchangeVariable_Long("Optimist_Lock", "bloqueo", true)
				};
				this.simpleDefinitions = simpleDefinitions;
			}

			public void setNContServicios(Long N_Cont_Servicios) throws InvalidResult {
				// Each Row setter writes straight into the definition at its fixed index and,
				// unlike setFilas, makes no arranger update.
				this.writeFieldValueObj(this.simpleDefinitions[ 0], N_Cont_Servicios );
			}
			public void setCodContrato(String Cod_Contrato) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[ 1], Cod_Contrato );
			}
			public void setCodEstado(String Cod_Estado) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[ 2], Cod_Estado );
			}
			public void setCodTipoServicio(String Cod_Tipo_Servicio) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[ 3], Cod_Tipo_Servicio );
			}
			public void setDesContServ(String Des_Cont_Serv) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[ 4], Des_Cont_Serv );
			}
			public void setNumRenov(Long Num_Renov) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[ 5], Num_Renov );
			}
			public void setFecVigenciaDesde(Date Fec_Vigencia_Desde) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[ 6], Fec_Vigencia_Desde );
			}
			public void setFecVigenciaHasta(Date Fec_Vigencia_Hasta) throws InvalidResult {
				this.writeFieldValueObj(this.simpleDefinitions[ 7], Fec_Vigencia_Hasta );
			}
			public void setOptimistLock(Long Optimist_Lock) throws InvalidResult {
				// Optimist_Lock is at index 8, the last of the nine row fields.
				this.writeFieldValueObj(this.simpleDefinitions[ 8], Optimist_Lock );
			}
		}

	}
}
