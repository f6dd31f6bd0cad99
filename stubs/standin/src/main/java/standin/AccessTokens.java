// Stand-in for the client login of the maker's user centre and API gateway (not available here):
// POST {middle|gateway}/api/client/login issues a random token for a known clientId/secret, and every
// other middle/gateway call must carry it in the header x-app-token (as AccessTokenInterceptor sends it).
package standin;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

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

    private final Set<String> issued = ConcurrentHashMap.newKeySet();
    private final StandinData data;

    public AccessTokens(StandinData data) {
        this.data = data;
    }

    @PostMapping({"/middle/api/client/login", "/gateway/api/client/login"})
    public Map<String, Object> login(@RequestBody Map<String, String> request) {
        if (!data.validClient(request.get("clientId"), request.get("secret"))) {
            return Map.of("code", 0, "message", "clientId或secret错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        issued.add(token);
        return Map.of("code", 1, "message", "成功", "data", token);
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        String token = request.getHeader(HEADER);
        if (token != null && issued.contains(token)) {
            return true;
        }
        response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        response.setContentType(MediaType.APPLICATION_JSON_VALUE);
        response.setCharacterEncoding("UTF-8");
        response.getWriter().write("{\"code\":\"401\",\"message\":\"x-app-token无效\"}");
        return false;
    }
}
