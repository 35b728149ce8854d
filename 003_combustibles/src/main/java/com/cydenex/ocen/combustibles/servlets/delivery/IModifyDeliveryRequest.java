/*
 * Declares the request contract for modifying a delivery and the root structure modifyDelivery
 * that reads it. It carries six scalar fields: nEntregas, codVersion, optimistLock, fechaAlbaran,
 * vinculante and obliFechaAlbaran. The constructor appends the six definitions and keeps their
 * start index, and each getter reads the slot at that base plus its offset and casts it to the
 * declared type. The result contract reuses the root name and the first three fields in the same
 * order.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface IModifyDeliveryRequest extends Request, IValidable
{
	public Long getNEntregas() throws InvalidRequest;
	public Long getCodVersion() throws InvalidRequest;
	public Long getOptimistLock() throws InvalidRequest;
	public Date getFechaAlbaran() throws InvalidRequest;
	public Long getVinculante() throws InvalidRequest;
	public Boolean getObliFechaAlbaran() throws InvalidRequest;

	public static class __ModifyDelivery__ extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;
		protected __ModifyDelivery__( String strName, boolean bRepeatable, boolean bMandatory)
		{
			super( strName, bMandatory, bRepeatable);
			// Order fixes getter offsets 0 to 5; none of these definitions passes the trailing
			// true argument used in the detail result.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long( "nEntregas", "Codigo de la entrega"),
				new ExchangeVariable_Long( "codVersion", "CÃ³dido de versiÃ³n de la entrega"),
				new ExchangeVariable_Long( "optimistLock", "Optimist lock de la entrega"),
				new ExchangeVariable_Date( "fechaAlbaran", "Fecha del albaran"),
				new ExchangeVariable_Long( "vinculante", "La entrega es vinculante"),
				new ExchangeVariable_Boolean( "obliFechaAlbaran", "Â¿Es obligaroria la fecha de albarÃ¡n?")
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions);
		}

		public __ModifyDelivery__()
		{
			this( "modifyDelivery", false, false);
			writeArranger( new StructureArrangerNudeImpl( this));
		}
		public Long getNEntregas() throws InvalidRequest
		{
			return (Long) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
		}
		public Long getCodVersion() throws InvalidRequest
		{
			return (Long) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
		}
		public Long getOptimistLock() throws InvalidRequest
		{
			return (Long) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
		}
		public Date getFechaAlbaran() throws InvalidRequest
		{
			// java.util.Date here, matching the ExchangeVariable_Date at offset 3.
			return (Date) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
		}
		public Long getVinculante() throws InvalidRequest
		{
			// vinculante is read as a Long, not a Boolean, while obliFechaAlbaran at offset 5 is
			// the Boolean field.
			return (Long) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
		}
		public Boolean getObliFechaAlbaran() throws InvalidRequest
		{
			return (Boolean) readFieldValue( this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
		}
	}
}
