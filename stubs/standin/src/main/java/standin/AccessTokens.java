// Stand-in for the client login of the maker's user centre and API gateway (not available here):
// POST {middle|gateway}/api/client/login issues a token for a known clientId/secret, derived from the two so that
// it stays valid across restarts, and every other middle/gateway call must carry it in the header x-app-token
// (as AccessTokenInterceptor sends it).
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.servlet.HandlerInterceptor;

@RestController
public class AccessTokens implements HandlerInterceptor {

    static final String HEADER = "x-app-token";

    private final StandinData data;

    public AccessTokens(StandinData data) {
        this.data = data;
    }

    @PostMapping({"/middle/api/client/login", "/gateway/api/client/login"})
    public Map<String, Object> login(@RequestBody Map<String, String> request) {
        if (!data.validClient(request.get("clientId"), request.get("secret"))) {
            return Map.of("code", 0, "message", "clientId或secret错误");
        }
        return Map.of("code", 1, "message", "成功", "data", token(request.get("clientId"), request.get("secret")));
    }

    private static String token(String clientId, String secret) {
        return UUID.nameUUIDFromBytes((clientId + ":" + secret).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        String token = request.getHeader(HEADER);
        if (token != null && data.data.clients().stream().anyMatch(c -> token.equals(token(c.clientId(), c.secret())))) {
            return true;
        }
        response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        response.setContentType(MediaType.APPLICATION_JSON_VALUE);
        response.setCharacterEncoding("UTF-8");
        response.getWriter().write("{\"code\":\"401\",\"message\":\"x-app-token无效\"}");
        return false;
    }
}
