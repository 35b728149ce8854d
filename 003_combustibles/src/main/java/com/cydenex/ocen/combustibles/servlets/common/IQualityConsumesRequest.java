/*
 * Describes the request for quality data of a group and storage element: group, storage element,
 * company, quality type and selected supply unit. The nested class appends the five definitions in
 * that order and keeps the base offset. Each getter casts the value read at base plus its position
 * to Long or String.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/** Obtiene las calidades de Grupo,(Elemento de almacenamiento/Central Generacion, los consume y los parï¿½metros de calidad. */
public interface IQualityConsumesRequest extends Request, IValidable {
	/** Grupo */
	public Long getCodGrupo() throws InvalidRequest;
	/** Elemento de Almacenamiento */
	public Long getCodElemAlmac() throws InvalidRequest;
	/** Empresa */
	public Long getCodEmpresa() throws InvalidRequest;
	/** Calidad Suministrador, Calidad Elemento Almacenamiento */
	public String getQualityType() throws InvalidRequest;
	/** Calidad Suministrador, US seleccionada */
	public Long getNUnidadSumin() throws InvalidRequest;

	class __QualityConsumes__ extends ExchangeStructure {
		protected __QualityConsumes__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The first four definitions pass an extra true flag; n_unidad_sumin, the selected
			// supply unit, does not.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("cod_grupo", "Grupo", true),
				new ExchangeVariable_Long("cod_elem_almac", "Elemento de Almacenamiento", true),
				new ExchangeVariable_Long("cod_empresa", "Empresa", true),
				new ExchangeVariable_String("quality_type", "Calidad Suministrador, Calidad Elemento Almacenamiento", true),
				new ExchangeVariable_Long("n_unidad_sumin", "Calidad Suministrador, US seleccionada")
			};
			// Offsets follow the array: cod_grupo 0, cod_elem_almac 1, cod_empresa 2, quality_type
			// 3, n_unidad_sumin 4; getNUnidadSumin, for instance, reads base plus 4.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __QualityConsumes__() {
			this("qualityConsumes", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		private int nInitialSimpleDefinition;
		public Long getCodGrupo() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public Long getCodElemAlmac() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		public Long getCodEmpresa() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		public String getQualityType() throws InvalidRequest {
			// quality_type is the only string field; per its text it tells whether supplier
			// quality or storage element quality is meant.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		public Long getNUnidadSumin() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
	}

}
