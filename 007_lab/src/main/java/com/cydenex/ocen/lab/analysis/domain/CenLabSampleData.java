package com.cydenex.ocen.lab.analysis.domain;

import java.util.Map;

/**
 * Plain holder for one sample. Every field starts null and no setter checks its argument, so
 * callers must handle null.
 */
public class CenLabSampleData
{
	private Long idSample = null;
	private String codSampleEnd = null;
	private String nameCentral = null;
	/**
	 * Kept as a String; this class does no date parsing or format check.
	 */
	private String dateSample = null;
	/**
	 * Both maps are raw and stored by reference, not copied, so changes made through the caller's
	 * map show here too.
	 */
	private Map hProperties = null;
	private Map hParameter = null;
	private Long idTaskAnalysis = null;
	
	public Long getIdSample()
	{
		return idSample;
	}

	public String getCodSampleEnd()
	{
		return codSampleEnd;
	}

	/**
	 * Sets the idSample.
	 * @param idSample The idSample to set
	 */
	public void setIdSample(Long idSample)
	{
		this.idSample = idSample;
	}

	/**
	 * Sets the codSampleEnd.
	 * @param codSampleEnd The codSampleEnd to set
	 */
	public void setCodSampleEnd(String codSampleEnd)
	{
		this.codSampleEnd = codSampleEnd;
	}

	public String getDateSample()
	{
		return dateSample;
	}

	/**
	 * Sets the dateSample.
	 * @param dateSample The dateSample to set
	 */
	public void setDateSample(String dateSample)
	{
		this.dateSample = dateSample;
	}

	public Map getHProperties()
	{
		return hProperties;
	}

	/**
	 * Sets the hProperties.
	 * @param hProperties The hProperties to set
	 */
	public void setHProperties(Map hProperties)
	{
		this.hProperties = hProperties;
	}

	public Map getHParameter()
	{
		return hParameter;
	}

	/**
	 * Sets the hParameter.
	 * @param hParameter The hParameter to set
	 */
	public void setHParameter(Map hParameter)
	{
		this.hParameter = hParameter;
	}

	public String getNameCentral()
	{
		return nameCentral;
	}

	/**
	 * Sets the nameCentral.
	 * @param nameCentral The nameCentral to set
	 */
	public void setNameCentral(String nameCentral)
	{
		this.nameCentral = nameCentral;
	}

	/**
	 * @return Returns the idTaskAnalysis.
	 */
	public Long getIdTaskAnalysis()
	{
		return idTaskAnalysis;
	}
	/**
	 * @param idTaskAnalysis The idTaskAnalysis to set.
	 */
	public void setIdTaskAnalysis(Long idTaskAnalysis)
	{
		this.idTaskAnalysis = idTaskAnalysis;
	}
}
