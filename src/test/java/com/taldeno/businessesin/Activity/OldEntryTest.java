/*
 * Robolectric tests for the entry screens. They cover the welcome screen's timed hand-off to login
 * or main, the chain of check-in screens from the choice screen to the agreement page, the service
 * range input, and the finish page closing the top-up screen. Screens are opened through
 * OldScreens and driven and read through AppDriver.
 */
package com.taldeno.businessesin.Activity;

import android.app.Activity;
import android.widget.TextView;

import com.taldeno.businessesin.AppDriver;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.TestActivity;
import com.taldeno.businessesin.main.MainActivity;
import com.taldeno.businessesin.pm.account.LoginActivity;
import com.taldeno.businessesin.pm.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The older version's way in: the welcome count-down, the check-in steps, and two small pages. */
@RunWith(RobolectricTestRunner.class)
public class OldEntryTest {

    @Before
    public void setUp() {
        // Runs before every test. Only the signed-in welcome test logs in, by calling
        // OldScreens.login itself.
        AppDriver.startServer();
    }

    @Test
    public void welcomeCountsDownToTheLoginWhenSignedOut() {
        Activity welcome = OldScreens.open(WelcomeActivity.class);
        // The hand-off is timed: nothing is reported started after 2000 ms, but the login screen
        // is by 3500 ms, and the welcome screen is then finishing.
        AppDriver.idleFor(2000);
        assertNull(AppDriver.next());
        AppDriver.idleFor(1500);
        assertTrue(AppDriver.next() instanceof LoginActivity);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void welcomeOpensTheMainScreenWhenSignedIn() {
        OldScreens.login();
        OldScreens.open(WelcomeActivity.class);
        // 3500 ms in one step covers the same span that the signed-out test takes in two steps.
        AppDriver.idleFor(3500);
        assertTrue(AppDriver.next() instanceof MainActivity);
    }

    @Test
    public void checkInStepsLeadFromTheChoiceToTheAgreement() {
        Activity choice = OldScreens.open(TestActivity.class);
        // The enterprise route runs first: choice, enterprise intro, enterprise data, then the
        // photographs screen.
        AppDriver.click(choice.findViewById(R.id.ll_yz_enterprise_checkin));
        Activity enterprise = AppDriver.next();
        assertTrue(enterprise instanceof YZEnterpriseCheckinActivity);
        AppDriver.click(enterprise.findViewById(R.id.tv_immediate_entry));
        Activity enterpriseData = AppDriver.next();
        AppDriver.click(enterpriseData.findViewById(R.id.tv_immediate_entry));
        assertTrue(AppDriver.next() instanceof EnterpriseDetailPhotographsActivity);
        // The same choice screen is clicked again, so following the enterprise route must leave it
        // usable.
        AppDriver.click(choice.findViewById(R.id.ll_yz_personal_checkin));
        Activity personal = AppDriver.next();
        OldScreens.expect(personal, "个人入驻需准备：本人身份证、手机号");
        AppDriver.click(personal.findViewById(R.id.tv_immediate_entry));
        Activity data = AppDriver.next();
        assertTrue(data instanceof PersonalValidationDataActivity);
        // The type row opens a chooser that is found on screen by id. Picking the decoration
        // company row writes its label back into the data screen.
        AppDriver.click(data.findViewById(R.id.rl_xuanzeyingyeleixing));
        AppDriver.click(OldScreens.onScreen(R.id.rl_zhuangxiugongsi));
        assertEquals("装修公司", ((TextView) data.findViewById(R.id.tv_xuanzeyingyeleixing)).getText().toString());
        AppDriver.click(data.findViewById(R.id.tv_immediate_entry));
        Activity agreement = AppDriver.next();
        assertTrue(agreement instanceof PersonalDetailPhotographsActivity);
        AppDriver.click(agreement.findViewById(R.id.tv_registration_agreement));
        assertTrue(AppDriver.next() instanceof WebViewActivity);
    }

    @Test
    public void serviceRangeTakesWholeNumbersAndTheDonePageClosesTheMoneyScreens() {
        Activity range = OldScreens.open(FuWuRangeActivity.class);
        AppDriver.click(range.findViewById(R.id.tv_input_number));
        // A decimal distance is refused with a format message, while the whole number 5 is
        // accepted and shown in the field.
        OldScreens.input("3.5");
        OldScreens.expect(range, "请输入正确格式的距离");
        AppDriver.click(range.findViewById(R.id.tv_input_number));
        OldScreens.input("5");
        assertEquals("5", ((TextView) range.findViewById(R.id.tv_input_number)).getText().toString());

        Activity topUp = OldScreens.open(ChongZhiActivity.class);
        // The top-up screen is opened before the finish page, so closing the finish page can be
        // seen to close the top-up screen as well.
        Activity done = OldScreens.open(CzTxFinishActivity.class);
        AppDriver.click(done.findViewById(R.id.rl_finish_back));
        assertTrue(done.isFinishing());
        assertTrue(topUp.isFinishing());
    }
}
