/*
 * Describes the filter for a second contract-services list query, with the same six fields as the
 * other list request but lowercase wire names. The getters read the definition array by fixed
 * position and cast to the declared type. Reordering the array therefore requires changing the
 * getter indices with it.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

import java.util.Date;

public interface ILoadDataListContractServRequest extends Request, IValidable {

	public String getCodContrato() throws InvalidRequest;
	public String getCodTipoServicio() throws InvalidRequest;
	public String getCodEstado() throws InvalidRequest;
	public Date getFecVigenciaDesde() throws InvalidRequest;
	public Date getFecVigenciaHasta() throws InvalidRequest;
	public Long getCodEmpresa() throws InvalidRequest;

	public static class __LoadDataListContractServ__ extends ExchangeStructure {

		public __LoadDataListContractServ__() {

			super("loadDataListContractServ", false, false);
			// Of the six definitions, only cod_empresa at index 5 is built with the third argument
			// true, the form the delete and duplicate requests use for their key fields.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("cod_contrato", "Codigo del Contrato de Servicios"),
					new ExchangeVariable_String("cod_tipo_servicio", "Codigo del tipo de servicio"),
					new ExchangeVariable_String("cod_estado", "Codigo del estado del servicio"),
					new ExchangeVariable_Date("fec_vigencia_desde", "Fecha de inicio de la vigencia"),
					new ExchangeVariable_Date("fec_vigencia_hasta", "Fecha del fin de la vigencia"),
					new ExchangeVariable_Long("cod_empresa", "Codigo de Empresa", true)
			};
			this.simpleDefinitions = simpleDefinitions;
		}

		public String getCodContrato() throws InvalidRequest {
			return (String)this.readFieldValue(this.simpleDefinitions[ 0], false);
		}
		public String getCodTipoServicio() throws InvalidRequest {
			return (String)this.readFieldValue(this.simpleDefinitions[ 1], false);
		}
		public String getCodEstado() throws InvalidRequest {
			return (String)this.readFieldValue(this.simpleDefinitions[ 2], false);
		}
		public Date getFecVigenciaDesde() throws InvalidRequest {
			// Dates come back as java.util.Date, with index 3 the start of validity and index 4
			// the end. No ordering between the two dates is checked here.
			return (Date)this.readFieldValue(this.simpleDefinitions[ 3], false);
		}
		public Date getFecVigenciaHasta() throws InvalidRequest {
			return (Date)this.readFieldValue(this.simpleDefinitions[ 4], false);
		}
		public Long getCodEmpresa() throws InvalidRequest {
			// This reads cod_empresa with false as the second argument, as every getter in this
			// structure does. It returns a boxed Long, so a null value is passed back without an
			// unboxing failure.
			return (Long)this.readFieldValue(this.simpleDefinitions[ 5], false);
		}
	}
}
