/*
 * Builds the "relation" result: one "code" structure carrying a single string, verify, which a
 * handler fills with setVerify and attaches with setCode. Unlike the request types, these
 * constructors assign the definition arrays directly instead of appending, so index 0 is the
 * absolute position and no base index is kept.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

public interface IRelationResult extends Result, IValidable
{
	public void		setCode
	(
		Code complexInst
	) throws InvalidResult;

	static class __Relation__ extends ExchangeStructure
	{
		public __Relation__()
		{
			super("relation",false,false);
			ExchangeStructure[]	exchStrComplexDefinitions={new Code()};
			this.complexDefinitions=exchStrComplexDefinitions;
		}

		public void		setCode
		(
			Code complexInst
		) throws InvalidResult
		{
			complexDefinitions[0].writeOnlyInstance(complexInst);
			readArranger().updateComplexStructure(complexDefinitions[0]);
		}
	}

	static class Code extends ExchangeStructure
	{
		public Code()
		{
			super("code",false,false);
			ExchangeVariable[]	exVarFields={new ExchangeVariable_String("verify","si puede escoger ese elemento o no")};
			this.fields=exVarFields;
		}

		public void		setVerify
		(
			String	value
		) throws InvalidResult
		{
			writeFieldValueObj(fields[0],value);
		}
	}
}
