// A small stand-in for the ksoap2 SOAP client (not the real library): writes the request
// object into a SOAP 1.1 envelope and keeps the text of the reply's return value.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
	// true: the arguments are written in the method's namespace, false: unqualified
	public boolean dotNet;

	private Object bodyOut;
	private String response;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/*
	 * the text of the first element inside the reply's response element
	 */
	public Object getResponse() throws SoapFault {
		if (response == null) {
			throw new SoapFault("no reply has been read");
		}
		return response;
	}

	public byte[] write() throws IOException {
		if (!(bodyOut instanceof SoapObject)) {
			throw new IOException("no SoapObject to send");
		}
		SoapObject request = (SoapObject) bodyOut;
		String arg = dotNet ? "n0:" : "";
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:v=\"").append(ENV).append("\"><v:Body>");
		sb.append("<n0:").append(request.name);
		sb.append(" xmlns:n0=\"").append(escape(request.namespace)).append("\">");
		for (int i = 0; i < request.names.size(); i++) {
			String name = request.names.get(i);
			Object value = request.values.get(i);
			sb.append('<').append(arg).append(name).append('>');
			sb.append(escape(value == null ? "" : value.toString()));
			sb.append("</").append(arg).append(name).append('>');
		}
		sb.append("</n0:").append(request.name).append('>');
		sb.append("</v:Body></v:Envelope>");
		return sb.toString().getBytes("UTF-8");
	}

	public void read(InputStream in) throws IOException {
		response = null;
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			doc = factory.newDocumentBuilder().parse(in);
		} catch (Exception e) {
			throw new IOException("unreadable SOAP reply: " + e.getMessage(), e);
		}
		Element body = firstChild(doc.getDocumentElement(), ENV, "Body");
		Element answer = firstChild(body, null, null);
		if (answer == null) {
			throw new SoapFault("SOAP reply without a Body element");
		}
		if (ENV.equals(answer.getNamespaceURI()) && "Fault".equals(answer.getLocalName())) {
			Element text = firstChild(answer, null, "faultstring");
			throw new SoapFault(text == null ? "SOAP Fault" : text.getTextContent());
		}
		Element value = firstChild(answer, null, null);
		if (value == null) {
			throw new SoapFault("SOAP reply without a return value");
		}
		response = value.getTextContent();
	}

	/*
	 * first child element of parent, matching namespace and local name where they are not null
	 */
	private static Element firstChild(Element parent, String namespace, String localName) {
		if (parent == null) {
			return null;
		}
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE
					&& (namespace == null || namespace.equals(n.getNamespaceURI()))
					&& (localName == null || localName.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
}
