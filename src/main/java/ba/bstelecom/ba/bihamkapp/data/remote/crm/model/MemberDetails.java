/*
 * Response body of the member details endpoint, pairing one Member with its list of assistance
 * events.
 */
package ba.bstelecom.ba.bihamkapp.data.remote.crm.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberDetails {

    @SerializedName("member")
    private Member member;

    /**
     * Gson leaves this null when the key is missing, so callers cannot rely on an empty list.
     */
    @SerializedName("assistanceEvents")
    private List<AssistanceEvent> assistanceEvents;

    public MemberDetails(Member member, List<AssistanceEvent> assistanceEvents) {
        this.member = member;
        this.assistanceEvents = assistanceEvents;
    }

    public Member getMember() {
        return member;
    }

    public List<AssistanceEvent> getAssistanceEvents() {
        return assistanceEvents;
    }

    /**
     * Delegates to Member's toString and to the list's own toString.
     */
    @Override
    public String toString() {
        return "MemberDetails{" +
                "member=" + member +
                ", assistanceEvents=" + assistanceEvents +
                '}';
    }
}
