/*
 * Describes the exchange format of a request that carries one documento block of ten scalar fields
 * for inserting an external document. The outer structure registers a single Documento as its
 * complex definition and reaches it through the offset returned at registration. Documento
 * registers its ten variables the same way, and every accessor indexes them by that base plus a
 * fixed position. Each structure is built through its public constructor, which chains to the
 * protected one to register definitions and then installs a StructureArrangerNudeImpl. Setters
 * write a value and then call the matching update method on the same definition.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Contract the request object exposes: read or replace its documento block, and convert itself to
 * a Result. The nested classes supply getter and setter bodies with matching signatures but do not
 * declare this interface.
 */
public interface ICenBdiInsertFastExternalDocumentExtendedRequest
	extends Request, IValidable {

	public Documento getDocumento() throws InvalidRequest;

	public void setDocumento(Documento documento) throws InvalidResult;

	public Result toResult() throws InvalidResult;

	public static class __CenBdiInsertFastExternalDocument__
		extends ExchangeStructure {

		/**
		 * Base offset returned by appendComplexDefinitions; the Documento definition sits at this
		 * offset plus 0.
		 */
		private int nInitialComplexDefinition;

		protected __CenBdiInsertFastExternalDocument__(
			String strName, boolean bRepeatable, boolean bMandatory) {

			// Arguments reach the superclass as (name, mandatory, repeatable), the reverse of this
			// constructor's own parameter order. The public constructor passes false for both, so
			// the swap changes nothing there.
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = {
				new Documento()
			};

			// The local array shadows the inherited complexDefinitions field that setDocumento
			// reads; only the returned offset is kept here.
			nInitialComplexDefinition = appendComplexDefinitions(
				complexDefinitions);
		}

		public __CenBdiInsertFastExternalDocument__() {
			this("CenBdiInsertFastExternalDocument", false, false);
			// The arranger is installed only after the chained constructor has registered all
			// definitions, because this() must be the first statement.
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Documento getDocumento() throws InvalidRequest {
			// Reads instance 0 of the documento structure, so only the first occurrence is
			// returned.
			return (Documento)
			(Documento)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
		}

		public void setDocumento(Documento documento)
			throws InvalidResult {
			// Replaces the documento content through writeOnlyInstance, then refreshes the same
			// complex definition. Both steps use offset plus 0 and must stay in step if more
			// definitions are added.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(documento);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
	}

	public static class Documento
		extends ExchangeStructure {

		/**
		 * Base offset of this structure's variables. Each getter and setter adds a fixed position,
		 * from 0 (id_entidad) to 9 (cod_entidad), matching the order of the array below.
		 */
		private int nInitialSimpleDefinition;

		protected Documento(String strName, boolean bRepeatable,
			boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			// Order here defines the positions the accessors use: reordering or inserting an entry
			// shifts every later index, so cod_entidad would no longer be at base plus 9. Some
			// entries pass an extra true argument and others do not.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long(
					"id_entidad", "Id de la entidad", true),
				new ExchangeVariable_Long(
					"id_tipo_entidad", "Id del tipo de entidad", true),
				new ExchangeVariable_String(
					"entidad", "Codigo de tipo de la entidad", true),
				new ExchangeVariable_String(
					"cod_docum", "C\u00f3digo del documento", true),
				new ExchangeVariable_String(
					"cod_tipo_docum", "Tipo del documento", true),
				new ExchangeVariable_String(
					"titulo_docum", "T\u00edtulo del documento", true),
				new ExchangeVariable_Long(
					"nodo", "Nodo al que aplica el documento", true),
				new ExchangeVariable_Long(
					"nodo_entidad", "Nodo de la entidad a la que aplica el documento"),
				new ExchangeVariable_String(
					"tipo_almacenamiento", ""),
				new ExchangeVariable_String(
					"cod_entidad", "C\u00f3digo de tipo de entidad, asociada al id_entidad, no obligatorio")
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(
				simpleDefinitions);
		}

		public Documento() {
			this("documento", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdEntidad()
			throws InvalidRequest {

			// Every getter in this class passes false. The result is cast straight to Long, so the
			// declared variable at this position must stay an ExchangeVariable_Long.
			return (Long)readFieldValue(
				simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public void setIdEntidad(Long id_entidad)
			throws InvalidResult {

			// Writes the boxed argument unchanged, null included, then calls updateSimpleStructure
			// on the same definition; every setter here keeps that write-then-update pair.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
				id_entidad);
			updateSimpleStructure(
			simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		public Long getIdTipoEntidad()
			throws InvalidRequest {

			return (Long)readFieldValue(
				simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public void setIdTipoEntidad(Long id_tipo_entidad)
			throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],
				id_tipo_entidad);
			updateSimpleStructure(
			simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		public String getEntidad()
			throws InvalidRequest {

			return (String)readFieldValue(
				simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public void setEntidad(String entidad)
			throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],
				entidad);
			updateSimpleStructure(
			simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
		public String getCodDocum()
			throws InvalidRequest {

			return (String)readFieldValue(
				simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public void setCodDocum(String cod_docum)
			throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3],
				cod_docum);
			updateSimpleStructure(
			simpleDefinitions[nInitialSimpleDefinition + 3]);
		}
		public String getCodTipoDocum()
			throws InvalidRequest {

			return (String)readFieldValue(
				simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public void setCodTipoDocum(String cod_tipo_docum)
			throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4],
				cod_tipo_docum);
			updateSimpleStructure(
			simpleDefinitions[nInitialSimpleDefinition + 4]);
		}
		public String getTituloDocum()
			throws InvalidRequest {

			return (String)readFieldValue(
				simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		public void setTituloDocum(String titulo_docum)
			throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5],
				titulo_docum);
			updateSimpleStructure(
			simpleDefinitions[nInitialSimpleDefinition + 5]);
		}
		public Long getNodo()
			throws InvalidRequest {

			return (Long)readFieldValue(
				simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		public void setNodo(Long nodo)
			throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6],
				nodo);
			updateSimpleStructure(
			simpleDefinitions[nInitialSimpleDefinition + 6]);
		}
		public Long getNodoEntidad()
			throws InvalidRequest {

			return (Long)readFieldValue(
				simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}

		public void setNodoEntidad(Long nodo_entidad)
			throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7],
				nodo_entidad);
			updateSimpleStructure(
			simpleDefinitions[nInitialSimpleDefinition + 7]);
		}
		public String getTipoAlmacenamiento()
			throws InvalidRequest {

			return (String)readFieldValue(
				simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}

		public void setTipoAlmacenamiento(String tipo_almacenamiento)
			throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8],
				tipo_almacenamiento);
			updateSimpleStructure(
			simpleDefinitions[nInitialSimpleDefinition + 8]);
		}
		public String getCodEntidad()
			throws InvalidRequest {

			return (String)readFieldValue(
				simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}

		public void setCodEntidad(String cod_entidad)
			throws InvalidResult {

			// cod_entidad is the last position, 9; a variable appended to the array would take
			// position 10.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9],
				cod_entidad);
			updateSimpleStructure(
			simpleDefinitions[nInitialSimpleDefinition + 9]);
		}
	}

}
