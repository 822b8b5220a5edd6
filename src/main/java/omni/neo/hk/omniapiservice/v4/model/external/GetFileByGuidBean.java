/*
 * Response bean returning a file's content, name and type as strings, plus an error code and
 * message.
 */
package omni.neo.hk.omniapiservice.v4.model.external;

import omni.neo.hk.omniapiservice.v4.model.base.BaseBean;

@SuppressWarnings("WeakerAccess")
public class GetFileByGuidBean extends BaseBean {

	public String ErrorCode;
	public String ErrorMessage;
	public String FileContent;
	public String FileName;
	public String FileType;
}
